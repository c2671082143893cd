/*
 * Declares the callbacks through which the sheet's presenter shows the pair, the dialogs, the
 * loading state and errors, and reports a cancelled order.
 */
package unnamed;

/**
 * The order detail sheet as OrderHostPresenter drives it.
 */
public interface OrderDetailView extends BaseView {
    void setPairCode(String pairCode);

    void showEditControls(OrderInfo orderInfo);

    void showCloseOrderDialog(OrderInfo orderInfo);

    /**
     * The product is null until the market of the order's pair has reached the presenter.
     */
    void showEditOrderDialog(OrderInfo orderInfo, Product product);

    void showPartialCloseDialog(OrderInfo orderInfo);

    void showOrderDetails(OrderInfo orderInfo);

    void showLoading();

    void dismissLoading();

    void showErrorMessage(String message);

    void onOrderClosed();

    void showCancelButton();

    void trackOrderCancelled(String baseSymbol, String orderId, String quotedSymbol);
}
