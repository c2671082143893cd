package unnamed;

/**
 * A list row with a swipe menu. Rows name the two calls differently (closeSwipe / resetSwipe,
 * onSwipeReset / resetState / onRecycled): each row overrides one name of each pair and the others
 * lead to it.
 */
public interface SwipeClosable {
    /** Closes the row's swipe menu; a row overrides this or resetSwipe(). */
    default void closeSwipe() { resetSwipe(); }

    default void resetSwipe() { closeSwipe(); }

    /** The row's swipe state was reset; nothing to restore unless the row says so. */
    default void onSwipeReset() {}

    default void resetState() { onSwipeReset(); }

    default void onRecycled() { onSwipeReset(); }
}
