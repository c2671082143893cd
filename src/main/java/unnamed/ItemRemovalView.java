package unnamed;

/**
 * Hears of a watched product whose figures changed (its converted rate, its 24h chart).
 */
public interface ItemRemovalView {

    void onProductUpdated(Product product);
}
