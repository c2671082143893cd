package unnamed;

/**
 * Told that orders changed (one was edited, its stops updated, or a reload is asked): the list
 * loads again. Implementers override onAction or onRefresh; the other names lead to it.
 */
public interface OrderActionListener {
    default void onAction() {
        onRefresh();
    }

    default void onRefresh() {
    }

    default void onOrderUpdated() {
        onAction();
    }
}
