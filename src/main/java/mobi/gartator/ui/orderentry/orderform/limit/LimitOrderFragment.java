/*
 * Drives the limit order form by taking order data from the fragment arguments, handing it to a
 * TradeOrderPresenter and wiring the price and quantity inputs, step buttons, percent selector and
 * number keyboard to it. The presenter is obtained in onCreate, attached in onCreateView and
 * detached in onDestroyView, so it exists for the whole view lifetime. Text watchers push each
 * typed value into the presenter and toggle the stop-loss/take-profit layout for margin orders.
 * The presenter calls back through the TradeOrderView methods to set text, balances, errors and
 * button states. createOrderRequest gathers the current inputs into a stop-loss/take-profit
 * dialog.
 */
package mobi.gartator.ui.orderentry.orderform.limit;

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
import mobi.gartator.widgets.viewGroup.SelectionLayout;

import unnamed.AbstractOrderPresenter;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.FormatUtils;
import unnamed.LimitOrderClickListener;
import unnamed.LimitOrderView;
import unnamed.TradeOrderView;
import unnamed.LimitPriceSlTpInfo;
import unnamed.OrderEntryData;
import unnamed.OrderSizeSelectListener;
import unnamed.PrecisionOptions;
import unnamed.PriceDecreaseListener;
import unnamed.PriceIncreaseListener;
import unnamed.Product;
import unnamed.QuantityDecreaseListener;
import unnamed.RepeatTouchListener;
import unnamed.StopLossTakeProfitDialog;
import unnamed.TradeOrderPresenter;

public class LimitOrderFragment extends BaseOrderEntryFragment implements TradeOrderView {
    /**
     * Index into PERCENT_OPTIONS choosing which option set the percent selector receives.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.price_input_edt) public FormattedEditTextNumber priceInput;
    @BindView(R.id.quantity_value_input) public FormattedEditTextNumber quantityInput;
    @BindView(R.id.btn_review) public GartatorButton reviewBtn;

    @BindView(R.id.free_balance_label_tv) public TextView freeBalanceLabelTv;
    @BindView(R.id.free_balance_value_tv) public FormattedPrecisionTextView freeBalanceValueTv;
    @BindView(R.id.cost_label_tv) public TextView costLabelTv;
    @BindView(R.id.balance_error) public View balanceErrorV;
    @BindView(R.id.last_price_value) public FormattedPrecisionTextView lastPriceTv;
    @BindView(R.id.amount_currency_by_percent) public SelectionLayout quantityPercent;

    @BindView(R.id.btn_quantity_increase) public Button increaseQuantityBtn;
    @BindView(R.id.btn_quantity_decrease) public Button decreaseQuantityBtn;
    @BindView(R.id.btn_price_increase) public Button increasePriceBtn;
    @BindView(R.id.btn_price_decrease) public Button decreasePriceBtn;

    /**
     * Set in onCreate from the injected provider; every view callback and watcher below
     * dereferences it, so none of them may run before onCreate.
     */
    public TradeOrderPresenter presenter;

    @Override public void setPriceText(String value) {
        priceInput.setTextAndResetCursor(value);
    }

    /**
     * Hands the step size, which is the product's tick size, and the direction to the input.
     */
    @Override public void setPriceValue(Product product, boolean isIncrease) {
        priceInput.setNumber(product.getTickSize(), isIncrease);
    }

    @Override public void setQuantityText(String value) {
        quantityInput.setTextAndResetCursor(value);
    }

    @Override public void updateLastPrice(String normalizedLastPrice, double balance, PrecisionOptions formatter) {
        lastPriceTv.showFormattedValue(balance, normalizedLastPrice, formatter, 1);
    }

    @Override public void setFreeBalance(String freeBalance, double normalizeFreeBalance, int balanceCurrencyPrecision) {
        // Shown in truncate_to_fit mode, with the balance currency precision passed for both
        // precision arguments.
        freeBalanceValueTv.showValueWithMode(normalizeFreeBalance, freeBalance, "truncate_to_fit", balanceCurrencyPrecision, balanceCurrencyPrecision);
    }

    @Override public void clearFreeBalance() {
        // Replaces any shown balance with a fixed placeholder.
        freeBalanceValueTv.setText("---");
    }

    @Override public void showBalanceError() {
        balanceErrorV.setVisibility(View.VISIBLE);
        // Review stays disabled while the balance error shows; hideBalanceError only hides the
        // error view and leaves the button's enabled state as it is.
        reviewBtn.setEnabled(false);
    }

    @Override public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override public void setDecreasePriceEnabled(boolean flag) {
        decreasePriceBtn.setEnabled(flag);
    }

    @Override
    public void setDecreaseQuantityEnabled(boolean flag) {
        decreaseQuantityBtn.setEnabled(flag);
    }

    @Override
    public void hideBalanceError() {
        balanceErrorV.setVisibility(View.GONE);
    }

    @Override public double getPrice() {
        return quantityInput != null ? AppUtils.parseDoubleOrZero(quantityInput.getNumberText()) : 0d;
    }

    @Override
    public AbstractOrderPresenter createFeeCalculator() {
        // The presenter itself is returned as the fee calculator.
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here so it exists before onCreateView attaches the view.
        presenter = component.tradeOrderPresenterProvider.get();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is attached here, before inflating, and detached in onDestroyView, so the
        // attachment brackets the view's lifetime.
        presenter.attachView(this);
        return inflater.inflate(R.layout.limit_order_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // loadCashLadder is called before detachView, and both run before the base teardown.
        presenter.loadCashLadder();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Bundle args = getArguments();
        // All setup below runs only when the arguments carry order entry data; without it the
        // inputs get no listeners, colors or labels.
        if (args != null && args.getParcelable("order_entry_data_key") != null) {
            hideKeyboard2();
            OrderEntryData od = args.getParcelable("order_entry_data_key");
            // Binds the order to the presenter before the base setup and before
            // showQuantityPercentLayout reads presenter.orderParams.
            presenter.bindOrderParams(od);
            super.setupOrderEntry(od);

            // Any side other than "buy" (case ignored) gets the sell colors and cursors.
            if (od.side.equalsIgnoreCase("buy")) {
                reviewBtn.setColors(AppUtils.getThemeColor(getContext(), R.attr.buy), AppUtils.getThemeColor(getContext(), R.attr.buy_50));
                priceInput.setCursorColor(R.drawable.order_entry_text_cursor_buy);
                quantityInput.setCursorColor(R.drawable.order_entry_text_cursor_buy);
            } else {
                reviewBtn.setColors(AppUtils.getThemeColor(getContext(), R.attr.sell), AppUtils.getThemeColor(getContext(), R.attr.sell_50));
                priceInput.setCursorColor(R.drawable.order_entry_text_cursor_sell);
                quantityInput.setCursorColor(R.drawable.order_entry_text_cursor_sell);
            }

            priceInput.setHint(getString(R.string.order_entry_input_hint));
            // Only a positive price is prefilled, formatted with grouping to the product's quoted
            // precision; zero or a negative price leaves just the hint.
            if (od.price > 0) {
                priceInput.setText(FormatUtils.formatWithGrouping(od.price, od.product.quotedPrecision));
            }

            int freeBalanceLabel = od.isSpot() ? R.string.order_entry_label_free_balance_spot : R.string.order_entry_label_free_balance_margin;
            // A spot sell uses the spot sell label and a spot buy the plain cost label, while any
            // margin order uses the margin cost label whatever its side.
            int costLabelRes = od.isSpot() ? od.isSell() ? R.string.order_entry_label_spot_sell_common : R.string.order_entry_label_cost
                    : R.string.order_entry_label_cost_margin;
            freeBalanceLabelTv.setText(freeBalanceLabel);
            costLabelTv.setText(costLabelRes);

            // Watchers are registered after the price prefill above, so that setText happens
            // before either watcher is attached.
            priceInput.setOnTextChangedListener(priceWatcher);
            quantityInput.setOnTextChangedListener(quantityWatcher);

            // All four step buttons use a RepeatTouchListener with the same 400 and 200 arguments;
            // the quantity increase button uses LimitOrderClickListener.
            increasePriceBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new PriceIncreaseListener(this)));
            decreasePriceBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new PriceDecreaseListener(this)));
            increaseQuantityBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new LimitOrderClickListener(this)));
            decreaseQuantityBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new QuantityDecreaseListener(this)));

            numberKeyboard.bindEditText(priceInput);
            numberKeyboard.bindEditText(quantityInput);


            OrderSizeSelectListener onItemSelectListener = new OrderSizeSelectListener(this);
            SelectionLayout selectionLayout;
            // Only spot orders get a non-null layout, so margin orders show no percent selector
            // and register no selection listener.
            if ((selectionLayout = showQuantityPercentLayout()) != null) {
                selectionLayout.setData(PERCENT_OPTIONS[DEFAULT_INDEX]);
                selectionLayout.setOnItemSelectListener(onItemSelectListener);
            }

            // Focus starts in the price field.
            priceInput.requestFocus();
        }
    }

    @Override
    public int getTradingType() {
        // Reports the presenter's leverage level as the trading type.
        return presenter.leverageLevel;
    }

    @Override public StopLossTakeProfitDialog createOrderRequest(boolean inPriceMode, double stopLossPrice, double takeProfitPrice) {
        LimitPriceSlTpInfo.Builder builder = new LimitPriceSlTpInfo.Builder();
        // The boolean setPrice overload takes inPriceMode; the double overload further down sets
        // the typed limit price.
        builder.setBuy(orderEntry.isBuy()).setPrice(inPriceMode);
        builder.setProduct(orderEntry.product);
        builder.setLeverage(orderEntry.getLeverage());
        builder.setStopLoss(stopLossPrice);
        builder.setTakeProfit(takeProfitPrice);
        // Quantity and price come from the current input text, not from presenter state.
        builder.setQuantity(AppUtils.parseDoubleOrZero(quantityInput.getNumberText()));
        builder.setPrice(AppUtils.parseDoubleOrZero(priceInput.getNumberText()));
        LimitPriceSlTpInfo slTpInfo = new LimitPriceSlTpInfo(builder);
        return StopLossTakeProfitDialog.newInstance(slTpInfo);
    }

    public FormattedEditTextNumber.OnTextChangedListener priceWatcher = new FormattedEditTextNumber.OnTextChangedListener() {
        // Stores the typed price in the presenter and lets resetIfInvalid act on it. It then
        // enables price decrease from presenter.inputPrice as it stands after that call, not from
        // the local value.
        @Override public void onValueChanged() {
            double price = AppUtils.parseDoubleOrZero(priceInput.getNumberText());
            presenter.inputPrice = price;
            presenter.resetIfInvalid(price, true);
            ((LimitOrderView) presenter.view).setDecreasePriceEnabled(presenter.inputPrice > 0);

            //Enable SL_TP for margin here
            double quantity = AppUtils.parseDoubleOrZero(quantityInput.getNumberText());
            // For margin orders the stop-loss/take-profit layout shows only when both parsed
            // values are positive; e.g. price 100 with quantity 0 hides it. Spot orders never
            // change its visibility here.
            if (price > 0 && quantity > 0 && !orderEntry.isSpot()) {
                setSlTpLayout.setVisibility(View.VISIBLE);
            } else if (!orderEntry.isSpot()) {
                setSlTpLayout.setVisibility(View.GONE);
            }
        }
    };

    public FormattedEditTextNumber.OnTextChangedListener quantityWatcher = new FormattedEditTextNumber.OnTextChangedListener() {
        @Override public void onValueChanged() {
            double quantity = AppUtils.parseDoubleOrZero(quantityInput.getNumberText());
            presenter.changeQuantity(quantity);
            // Typing a quantity clears any percent option selection, so a chosen percent does not
            // stay highlighted after manual entry.
            quantityPercent.clearSelection();

            //Enable SL_TP for margin here
            double price = AppUtils.parseDoubleOrZero(priceInput.getNumberText());
            // Same margin-only visibility rule as the price watcher, using the quantity just
            // typed.
            if (price > 0 && quantity > 0 && !orderEntry.isSpot()) {
                setSlTpLayout.setVisibility(View.VISIBLE);
            } else if (!orderEntry.isSpot()) {
                setSlTpLayout.setVisibility(View.GONE);
            }

        }
    };

    public SelectionLayout showQuantityPercentLayout() {
        // Makes the selector visible and returns it for spot orders; otherwise it returns null and
        // leaves the selector's visibility untouched.
        if (presenter.orderParams.isSpot()) {
            quantityPercent.setVisibility(View.VISIBLE);
            return quantityPercent;
        }
        return null;
    }

}
