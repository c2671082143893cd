package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the order entry screen: the order data, and the order type whose form is shown
 * (0 limit, 1 market, 2 stop, 3 trailing stop).
 */
public class OrderEntryPresenter extends BasePresenter<OrderEntryScreenView, OrderTypePresenter> {
    public OrderEntryData orderData;
    public int orderType = 1;
    public OrderTypePresenter orderTypePresenter;

    /**
     * The names of order types 0 to 3, as the type dialog lists them.
     */
    private static final int[] orderTypeNames = {R.string.order_entry_preview_header_limit,
            R.string.order_entry_preview_header_market, R.string.order_entry_preview_header_stop,
            R.string.order_entry_preview_header_trailing_stop};

    public OrderEntryPresenter(Context context, LocalService localService) {
        this.context = context;
        this.orderTypePresenter = new OrderTypePresenter(localService);
        this.interactor = orderTypePresenter;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    /**
     * Shows the form of the current order type for the order data, and the type's name as the
     * header's subtitle, whose dropdown opens the type dialog (any other type shows a market form).
     */
    public void refreshView() {
        if (view != null && orderData != null) {
            view.showOrderForm(orderType, orderData);
            view.setSubTitle(context.getString(orderTypeNames[orderType >= 0 && orderType < 4 ? orderType : 1]), null);
        }
    }
}
