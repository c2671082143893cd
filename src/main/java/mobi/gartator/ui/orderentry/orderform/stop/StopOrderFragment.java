/*
 * Drives a stop-order entry screen that takes both a stop price and a quantity. onCreate builds
 * the presenter, onCreateView attaches this fragment as its view, and onViewCreated hands it the
 * OrderEntryData from the arguments, wires both inputs and the four step buttons, and styles the
 * form by side. Price edits write presenter.inputPrice and pass through resetIfInvalid, while
 * quantity edits go through changeQuantity, and the presenter answers through the StopOrderView
 * callbacks below. For non-spot orders, both listeners show the stop-loss/take-profit section only
 * while price and quantity are both positive.
 */
package mobi.gartator.ui.orderentry.orderform.stop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.gartator.liquid.R;

import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

import unnamed.CurrencyUtils;
import unnamed.FeeHelper;
import unnamed.StopOrderPresenter;
import unnamed.AppDependencies;
import unnamed.AbstractOrderPresenter;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.DecreasePriceClickListener;
import unnamed.LimitOrderPresenter;
import unnamed.OrderEntryData;
import unnamed.PrecisionOptions;
import unnamed.Product;
import unnamed.RepeatTouchListener;
import unnamed.StopDecreaseQuantityClickListener;
import unnamed.StopLossTakeProfitDialog;
import unnamed.StopOrder;
import unnamed.StopOrderClickListener;
import unnamed.StopOrderView;
import unnamed.SubmitStopOrderClickListener;

public class StopOrderFragment extends BaseOrderEntryFragment implements StopOrderView {
    public static final int UNSET_CODE = 0;

    @BindView(R.id.price_input_edt) public FormattedEditTextNumber priceInput;
    @BindView(R.id.last_price_value) public FormattedPrecisionTextView lastPriceTv;
    @BindView(R.id.cost_label_tv) public TextView costLabelTv;
    @BindView(R.id.free_balance_value_tv) public FormattedPrecisionTextView freeBalanceValueTv;
    @BindView(R.id.free_balance_label_tv) public TextView freeBalanceLabelTv;
    @BindView(R.id.quantity_value_input) public FormattedEditTextNumber quantityInput;
    @BindView(R.id.btn_quantity_increase) public Button increaseQuantityBtn;
    @BindView(R.id.btn_quantity_decrease) public Button decreaseQuantityBtn;
    @BindView(R.id.btn_price_increase) public Button increasePriceBtn;
    @BindView(R.id.btn_price_decrease) public Button decreasePriceBtn;
    @BindView(R.id.btn_review) public GartatorButton reviewBtn;
    @BindView(R.id.balance_error) public View balanceErrorV;

    /**
     * Built in onCreate and attached from onCreateView until onDestroyView. The price listener
     * also reads and writes its inputPrice and view fields directly.
     */
    public LimitOrderPresenter presenter;

    /**
     * Forwards each quantity edit to the presenter, then re-reads the price field so the
     * stop-loss/take-profit rule sees both current values.
     */
    public FormattedEditTextNumber.OnTextChangedListener quantityChangeListener =
        new FormattedEditTextNumber.OnTextChangedListener() {
            @Override
            public void onValueChanged() {
                double quantity = AppUtils.parseDoubleOrZero(quantityInput.getNumberText());
                presenter.changeQuantity(quantity);
                double price = AppUtils.parseDoubleOrZero(priceInput.getNumberText());

                // The stop-loss/take-profit section is only toggled for non-spot orders
                if (quantity > 0.0 && price > 0.0 && !orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.VISIBLE);
                } else if (!orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.GONE);
                }
            }
        };

    /**
     * Sets the presenter's price field directly, then notifies the view through presenter.view,
     * which must be a StopOrderView for the cast to succeed.
     */
    public FormattedEditTextNumber.OnTextChangedListener priceChangeListener =
        new FormattedEditTextNumber.OnTextChangedListener() {
            @Override
            public void onValueChanged() {
                double price = AppUtils.parseDoubleOrZero(priceInput.getNumberText());
                presenter.inputPrice = price;
                ((StopOrderView) presenter.view).onPriceChanged(price);
                // resetIfInvalid runs before the decrease-price check, so the check reads
                // presenter.inputPrice as it stands after that call rather than the raw parsed
                // value.
                presenter.resetIfInvalid(price, true);
                ((StopOrderView) presenter.view).setDecreasePriceEnabled(presenter.inputPrice > 0.0);
                double quantity = AppUtils.parseDoubleOrZero(quantityInput.getNumberText());

                // Same rule as the quantity listener, so the section's visibility does not depend
                // on which field was edited last.
                if (quantity > 0.0 && price > 0.0 && !orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.VISIBLE);
                } else if (!orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.GONE);
                }
            }
        };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stop form's presenter over its fee / ladder interactor, following the session.
        AppDependencies app = component.appComponent;
        presenter = new LimitOrderPresenter(getContext(), new StopOrderPresenter(new FeeHelper(app.getApiService2(),
                app.getLocalService(), app.getRemoteConfigManager(), app.getRealtimeSocketManager()), new CurrencyUtils.Builder()));
        // The session monitor is set right after construction, before onCreateView attaches the
        // view.
        presenter.sessionMonitor = app.getAppConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter.attachView(this);

        View view = inflater.inflate(R.layout.stop_order_fragment, container, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        // loadCashLadder runs while this fragment is still attached, before detachView.
        presenter.loadCashLadder();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the key "order_entry_data_key", not the "order_entry_data" key the market form
        // reads, so a caller must supply the matching key. Without it the form is not wired at
        // all.
        if (getArguments() != null && getArguments().getParcelable("order_entry_data_key") != null) {
            hideKeyboard2();
            OrderEntryData orderEntry = getArguments().getParcelable("order_entry_data_key");
            presenter.bindOrderParams(orderEntry);

            super.setupOrderEntry(orderEntry);

            priceInput.setOnTextChangedListener(priceChangeListener);
            quantityInput.setOnTextChangedListener(quantityChangeListener);

            // All four step buttons use RepeatTouchListener with the arguments 400 and 200. Each
            // gets its own listener instance bound to this fragment.
            increasePriceBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new SubmitStopOrderClickListener(this)));
            decreasePriceBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new DecreasePriceClickListener(this)));

            increaseQuantityBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new StopOrderClickListener(this)));
            decreaseQuantityBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new StopDecreaseQuantityClickListener(this)));

            // The side is matched ignoring case, and any value other than "buy" gets the sell
            // styling. Both inputs share the cursor colour, and the review button's background is
            // not set here.
            if (orderEntry.side.equalsIgnoreCase("buy")) {
                reviewBtn.setColors(
                        AppUtils.getThemeColor(getContext(), R.attr.buy),
                        AppUtils.getThemeColor(getContext(), R.attr.buy_50)
                );
                priceInput.setCursorColor(R.drawable.order_entry_text_cursor_buy);
                quantityInput.setCursorColor(R.drawable.order_entry_text_cursor_buy);
            } else {
                reviewBtn.setColors(
                        AppUtils.getThemeColor(getContext(), R.attr.sell),
                        AppUtils.getThemeColor(getContext(), R.attr.sell_50)
                );
                priceInput.setCursorColor(R.drawable.order_entry_text_cursor_sell);
                quantityInput.setCursorColor(R.drawable.order_entry_text_cursor_sell);
            }

            // These match the market form except for spot orders: a spot sell gets the common sell
            // label and a spot buy gets the plain cost label.
            int labelFreeBalance = orderEntry.isSpot()
                    ? R.string.order_entry_label_free_balance_spot
                    : R.string.order_entry_label_free_balance_margin;
            int labelCost = orderEntry.isSpot()
                    ? (orderEntry.isSell() ? R.string.order_entry_label_spot_sell_common : R.string.order_entry_label_cost)
                    : R.string.order_entry_label_cost_margin;
            freeBalanceLabelTv.setText(labelFreeBalance);
            costLabelTv.setText(labelCost);

            // Both inputs share the on-screen number keyboard, and the price field takes first
            // focus. This runs without the product check that the market form applies.
            numberKeyboard.bindEditText(priceInput);
            numberKeyboard.bindEditText(quantityInput);
            priceInput.requestFocus();
        }
    }

    /**
     * Uses the same fields as the market form plus the stop price parsed from the price input.
     * Empty inputs become 0.
     */
    @Override
    public StopLossTakeProfitDialog createOrderRequest(
            boolean isPending, double currentStopLoss, double currentTakeProfit
    ) {
        StopOrder.Builder builder = new StopOrder.Builder();
        builder.setPrice(isPending);
        builder.setMarket(orderEntry.product);
        builder.setBuy(orderEntry.isBuy());
        builder.setCurrentStopLoss(currentStopLoss);
        builder.setCurrentTakeProfit(currentTakeProfit);
        builder.setQuantity(AppUtils.parseDoubleOrZero(quantityInput.getNumberText()));
        builder.setStopPrice(AppUtils.parseDoubleOrZero(priceInput.getNumberText()));
        return StopLossTakeProfitDialog.newInstance(new StopOrder(builder));
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override
    public void showPriceText(String priceText) {
        priceInput.setTextAndResetCursor(priceText);
    }

    @Override
    public void setInputPrice(Product product, boolean forceOverwrite) {
        // Writes the product's tick size into the price field, passing forceOverwrite to setNumber
        // unchanged.
        priceInput.setNumber(product.getTickSize(), forceOverwrite);
    }

    @Override
    public void setQuantityText(String quantityText) {
        quantityInput.setTextAndResetCursor(quantityText);
    }

    @Override
    public void clearFreeBalance() {
        freeBalanceValueTv.setText("---");
    }

    @Override
    public void showFreeBalance(String text, double value, int limitCode) {
        freeBalanceValueTv.setFormattedValue(value, text, "truncate_to_fit",
                limitCode, limitCode
        );
    }

    @Override
    public int getTradingType() {
        return presenter.leverageLevel;
    }

    @Override
    public void showBalanceError() {
        // The review button is disabled along with showing the error, and hideBalanceError does
        // not re-enable it.
        balanceErrorV.setVisibility(View.VISIBLE);
        reviewBtn.setEnabled(false);
    }

    @Override
    public void hideBalanceError() {
        balanceErrorV.setVisibility(View.GONE);
    }

    /**
     * The price listener passes true only while presenter.inputPrice is above 0, so the button is
     * disabled at a price of 0.
     */
    @Override
    public void setDecreasePriceEnabled(boolean enable) {
        decreasePriceBtn.setEnabled(enable);
    }

    @Override
    public void setDecreaseQuantityEnabled(boolean enable) {
        decreaseQuantityBtn.setEnabled(enable);
    }

    @Override
    public void showLastPrice(String currencyCode, double lastPrice, PrecisionOptions precisionOptions) {
        lastPriceTv.setValueWithPrecision(lastPrice, currencyCode, precisionOptions, 1);
    }

    /**
     * Returns the parsed quantity input, or 0 when that field is null.
     */
    @Override
    public double getPrice() {
        return quantityInput != null
                ? AppUtils.parseDoubleOrZero(quantityInput.getNumberText())
                : 0;
    }

    @Override
    public AbstractOrderPresenter createFeeCalculator() {
        return presenter;
    }
}
