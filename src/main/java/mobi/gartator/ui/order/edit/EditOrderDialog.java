/*
 * Runs the edit-order bottom sheet as the view of an EditOrderPresenter. onCreateView builds the
 * presenter with its interactor and repository and attaches this view. onViewCreated reads the
 * order and mode from the arguments, sets up the fields and asks the presenter to load. The
 * presenter then calls back through the TradeScreenView methods to set the price decimals, show
 * the market price, confirm the edit and report it. onDestroyView unsubscribes the order book for
 * the order's side, but only if the presenter still holds an interactor and an order, and then
 * detaches the presenter.
 */
package mobi.gartator.ui.order.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

import unnamed.AnalyticsTracker;
import unnamed.AppDependencies;
import unnamed.AppUtils;
import unnamed.BaseBottomSheetDialog;
import unnamed.EditOrderInteractor;
import unnamed.EditOrderPresenter;
import unnamed.EditOrderRepository;
import unnamed.FormatUtils;
import unnamed.IntentNavigator;
import unnamed.KeyValuePair;
import unnamed.OrderActionListener;
import unnamed.OrderInfo;
import unnamed.TradeScreenView;

/**
 * The edit order sheet (IntentNavigator.openEditOrderDialog): a new price and / or quantity for a
 * live order ("order_info_key"), with the best price of the order's side shown live. The
 * "want_to_edit" mode picks the field: 0 the price, 1 the quantity, anything else both. The
 * submit button's checks and confirmation are in EditOrderDialog_ViewBinding; the edit goes out
 * through EditOrderPresenter (PUT orders/{identifier}). With "open_detail_order" the order detail
 * opens again on the edited order.
 */
public class EditOrderDialog extends BaseBottomSheetDialog implements TradeScreenView {
    /**
     * Values of the "want_to_edit" argument; -1, the default when the argument is absent, shows
     * both fields.
     */
    public static final int EDIT_PRICE = 0;
    public static final int EDIT_QUANTITY = 1;

    public RelativeLayout priceLayout;
    public RelativeLayout qtyLayout;
    public FormattedEditTextNumber priceValueInput;
    public FormattedEditTextNumber quantityValueInput;
    public GartatorButton submitBtn;
    public TextView marketPriceTv;
    public NumberKeyboardLayout numberKeyboardLayout;
    public RelativeLayout marketPriceLayout;

    public EditOrderPresenter presenter;
    /**
     * Told when the order was edited.
     */
    public OrderActionListener detailNavigator;
    /**
     * Stays -1 until onViewCreated reads the argument.
     */
    public int editMode = -1;
    public boolean openDetailOrder;

    @Override
    public int getContainerId() {
        return R.id.edit_order_container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter for each view: detachView drops its interactor.
        AppDependencies app = component.appComponent;
        presenter = new EditOrderPresenter(getContext(), new EditOrderInteractor(new EditOrderRepository(
                app.getApiService2(), app.getLocalService(), app.getRemoteConfigManager(), app.getRealtimeSocketManager())));
        presenter.sessionMonitor = app.getAppConfig();
        presenter.attachView(this);
        return inflater.inflate(R.layout.dialog_edit_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // A missing Bundle or order closes the sheet at once. dismissAllowingStateLoss lets that
        // dismiss go through even after state has been saved.
        OrderInfo order = args != null ? args.getParcelable("order_info_key") : null;
        if (order == null) {
            dismissAllowingStateLoss();
            return;
        }
        editMode = args.getInt("want_to_edit", -1);
        openDetailOrder = args.getBoolean("open_detail_order", false);

        // The current values are the hints, which the submit falls back to for a field not edited.
        priceValueInput.setHint(FormatUtils.toPlainString2(order.price));
        quantityValueInput.setHint(FormatUtils.toPlainString2(order.quantity));
        // With mode 0 only the price row shows, with 1 only the quantity row, and with -1 or any
        // other value both rows show.
        priceLayout.setVisibility(editMode == EDIT_QUANTITY ? View.GONE : View.VISIBLE);
        qtyLayout.setVisibility(editMode == EDIT_PRICE ? View.GONE : View.VISIBLE);
        // Both fields share the one number keyboard.
        numberKeyboardLayout.bindEditText(priceValueInput);
        numberKeyboardLayout.bindEditText(quantityValueInput);
        (editMode == EDIT_QUANTITY ? quantityValueInput : priceValueInput).requestFocus();
        // Stays disabled until OnTextChanged finds a value in either field.
        submitBtn.setEnabled(false);

        // From here the presenter drives the sheet through the callbacks below.
        presenter.load(order);
    }

    @Override
    public void onDestroyView() {
        // Both are checked for null before the unsubscribe, because the early return in
        // onViewCreated skips load.
        EditOrderInteractor interactor = presenter.interactor;
        if (interactor != null && presenter.order != null) {
            // The suffix follows the order's side: a sell order unsubscribes "_sell", a buy order
            // "_buy".
            interactor.unsubscribeOrderBook(presenter.order.currencyPairCode, presenter.order.isSell() ? "_sell" : "_buy");
        }
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Both fields: the submit button is enabled once either holds a value.
     */
    public void OnTextChanged() {
        // Returns if called before the views are bound or after they are cleared.
        if (submitBtn == null || priceValueInput == null || quantityValueInput == null) {
            return;
        }
        // One field is enough: an empty price with a quantity of "2" still enables the button.
        boolean hasInput = !FormatUtils.isEmpty(priceValueInput.getNumberText())
                || !FormatUtils.isEmpty(quantityValueInput.getNumberText());
        submitBtn.setEnabled(hasInput);
    }

    @Override
    public void showLoading() {
        if (submitBtn != null) {
            submitBtn.setEnabled(false);
        }
    }

    @Override
    public void hideLoading() {
        // Instead of simply enabling the button, this restores whatever the current input allows.
        OnTextChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (submitBtn != null) {
            submitBtn.setEnabled(enabled);
        }
    }

    /**
     * The product's tick: the price field takes as many decimals as the tick has (0.5 gives 1,
     * 0.01 gives 2).
     */
    @Override
    public void showAmount(double tickSize, boolean buy) {
        // A zero or negative tick leaves the current decimal limit unchanged.
        if (priceValueInput != null && tickSize > 0) {
            // Double.toString gives the short decimal text of the tick, so 0.01 yields scale 2
            // rather than the long binary expansion that new BigDecimal(0.01) would give.
            // stripTrailingZeros turns 0.50 into 0.5, which has scale 1. A tick of 10 strips to
            // 1E+1 with scale -1, and max clamps that to 0.
            int decimals = Math.max(0, new java.math.BigDecimal(Double.toString(tickSize)).stripTrailingZeros().scale());
            priceValueInput.setMaxDecimal(decimals);
        }
    }

    @Override
    public void showMarketPrice(String quotedSymbol, double price, int precision) {
        if (marketPriceTv != null) {
            // A null symbol leaves just the formatted price.
            String symbol = quotedSymbol == null ? "" : quotedSymbol;
            marketPriceTv.setText(symbol + FormatUtils.formatWithGrouping(price, precision));
            // Every price update also makes the row visible.
            marketPriceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages, titles and errors all go to the same warning dialog.
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override
    public void showTitle(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override
    public void showError(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override
    public void showEditConfirmation(String message, final Double newPrice, final Double newQuantity) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.options.message = message;
        // The lambda captures the values the presenter passed in, so confirming sends exactly the
        // price and quantity from that request.
        dialog.options.positiveListener = () -> presenter.editOrder(newPrice, newQuantity);
        AppUtils.showDialogIfNotAdded(dialog, getFragmentManager());
    }

    @Override
    public void showOrderPreview(OrderInfo orderInfo) {
        // The listener hears of the update first. The detail reopens only when the caller asked
        // for it and a fragment manager is still there, and the sheet closes in either case.
        if (detailNavigator != null) {
            detailNavigator.onOrderUpdated();
        }
        if (openDetailOrder && getFragmentManager() != null) {
            IntentNavigator.openOrderDetail(getFragmentManager(), orderInfo, detailNavigator);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void showTradeSummary(String orderType, String currencyPairCode, String orderId, Double newPrice, Double newQuantity) {
        // The event carries the order id, order type and currency pair.
        AnalyticsTracker.getInstance(getContext()).trackEvent("Order Edited",
                AppUtils.createParamMap(new KeyValuePair("orderID", orderId), new KeyValuePair("orderType", orderType),
                        new KeyValuePair("currencyPair", currencyPairCode)));
    }
}
