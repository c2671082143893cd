package unnamed;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the order entry screen: the order data, and the order type whose form is shown
 * (0 limit, 1 market, 2 stop, 3 trailing stop).
 */
public class OrderEntryPresenter extends BasePresenter<OrderEntryView2, OrderTypePresenter> {
    public OrderEntryData orderData;
    public int orderType = 1;
    public OrderTypePresenter orderTypePresenter;

    public OrderEntryPresenter(LocalService localService) {
        this.orderTypePresenter = new OrderTypePresenter(localService);
        this.interactor = orderTypePresenter;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    /**
     * Shows the form of the current order type for the order data.
     */
    public void refreshView() {
        if (view != null && orderData != null) {
            view.showOrderForm(orderType, orderData);
        }
    }
}
