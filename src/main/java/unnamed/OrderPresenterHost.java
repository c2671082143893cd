package unnamed;

import io.reactivex.Single;

/**
 * Interactor of the order detail sheet: follows the market of the order's pair and cancels the
 * order (PUT orders/{id}/cancel). Results go to the sheet's presenter (ErrorAwareView).
 */
public class OrderPresenterHost extends BaseInteractor<ErrorAwareView, ComponentViewModel> {
    public OrderPresenterHost(ComponentViewModel dataManager) {
        this.dataManager = dataManager;
    }

    public Single<OrderInfo> cancelOrder(String orderId) {
        return dataManager.cancelOrder(orderId);
    }
}
