package unnamed;

import java.util.List;

/**
 * The position detail presenter as PerpetualPositionInteractor reports to it: the product and its
 * live prices, the position after an edit, and errors.
 */
public interface FlowView extends PerpetualPositionView {
    void onPositionReady();

    void onPositionUpdated(Position position);

    void onLoadError(Throwable throwable);

    void onPositionUpdateError(Throwable throwable);

    void onRequestError(Throwable throwable);

    void onOrderQuote(OrderQuote orderQuote);

    void onClaimError(Throwable throwable);

    void onProductLoaded(Product product);

    void onProductUpdated(Product product);

    void onProductReloaded(Product product);

    void onCountdownRefresh(Product product);

    void onConfirmationSettingsLoaded(List<Boolean> values);

    default void showProduct(Product product) {
        onProductLoaded(product);
    }

    default void showError(Throwable throwable) {
        onLoadError(throwable);
    }

    default void onError(Throwable throwable) {
        onRequestError(throwable);
    }

    /**
     * The position was refreshed on the server; the sheet shows it again.
     */
    default void onPositionUpdated() {
        onPositionReady();
    }

    /**
     * The position sheet keeps no market list.
     */
    @Override
    default void showMarkets(List markets) {
    }

    /**
     * The position sheet lists no orders.
     */
    @Override
    default void onOrderLoaded(OrderRecord order) {
    }
}
