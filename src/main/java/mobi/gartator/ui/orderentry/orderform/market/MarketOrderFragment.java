/*
 * Drives a market-order entry screen where the user enters only a quantity. onCreate builds the
 * presenter, onCreateView attaches this fragment to it as its view, and onViewCreated hands it the
 * OrderEntryData from the arguments and wires the quantity field, step buttons and percent
 * selector. Quantity edits reach the presenter through changeQuantity, and the presenter answers
 * through the OrderFormView2 callbacks below to show balance, last price, errors and button
 * states. The presenter must exist before onCreateView, and it is detached again in onDestroyView.
 */
package mobi.gartator.ui.orderentry.orderform.market;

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

import unnamed.CurrencyUtils;
import unnamed.FeeHelper;
import unnamed.ListPresenter;
import unnamed.AppDependencies;
import unnamed.AbstractOrderPresenter;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.AveragePriceSlTpInfo;
import unnamed.IncreaseQuantityClickListener;
import unnamed.DecreaseQuantityClickListener;
import unnamed.MarketQuantityPercentListener;
import unnamed.OrderEntryData;
import unnamed.OrderFormView2;
import unnamed.PrecisionOptions;
import unnamed.Product;
import unnamed.RepeatTouchListener;
import unnamed.StopLossTakeProfitDialog;
import unnamed.TradeCalculatorPresenter;

public class MarketOrderFragment extends BaseOrderEntryFragment implements OrderFormView2 {
    public static final int UNSET_CODE = 0;

    @BindView(R.id.ed_qty) public FormattedEditTextNumber quantityEdt;
    @BindView(R.id.tv_cost_title) public TextView costTitleTv;
    @BindView(R.id.tv_free_balance) public FormattedPrecisionTextView freeBalanceTv;
    @BindView(R.id.tv_free_balance_title) public TextView freeBalanceTitleTv;
    @BindView(R.id.btn_review) public GartatorButton reviewBtn;
    @BindView(R.id.balance_error) public View balanceErrorV;
    @BindView(R.id.last_price_value) public FormattedPrecisionTextView lastPriceTv;
    @BindView(R.id.amount_currency_by_percent) public SelectionLayout quantityPercent;
    @BindView(R.id.btn_quantity_increase) public Button increaseQuantityBtn;
    @BindView(R.id.btn_quantity_decrease) public Button decreaseQuantityBtn;

    /**
     * Built in onCreate and used by every callback. It is attached to this fragment from
     * onCreateView until onDestroyView.
     */
    public TradeCalculatorPresenter presenter;

    /**
     * Runs on each edit of the quantity field. It forwards the parsed number to the presenter,
     * then clears the percent selection so the selector no longer marks a choice after a manual
     * edit.
     */
    public FormattedEditTextNumber.OnTextChangedListener quantityChangeListener =
        new FormattedEditTextNumber.OnTextChangedListener() {
            @Override
            public void onValueChanged() {
                double quantity = AppUtils.parseDoubleOrZero(quantityEdt.getNumberText());
                presenter.changeQuantity(quantity);
                quantityPercent.clearSelection();

                // The stop-loss/take-profit section is only toggled for non-spot orders
                if (quantity > 0.0 && !orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.VISIBLE);
                } else if (!orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.GONE);
                }
            }
        };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is fetched here because onCreateView uses it before any view exists.
        // The market form's presenter over its pricing interactor, following the session.
        AppDependencies app = component.appComponent;
        presenter = new TradeCalculatorPresenter(getContext(), new ListPresenter(new FeeHelper(app.getApiService2(),
                app.getLocalService(), app.getRemoteConfigManager(), app.getRealtimeSocketManager()), new CurrencyUtils.Builder()));
        // The session monitor is set right after construction, before onCreateView attaches the
        // view.
        presenter.sessionMonitor = app.getAppConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is attached before the layout is inflated, using the presenter built in
        // onCreate.
        presenter.attachView(this);

        View view = inflater.inflate(R.layout.fragment_market_order, container, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        // loadCashLadder runs before detachView, while the presenter still holds this fragment as
        // its view.
        presenter.loadCashLadder();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Everything below runs only when the arguments carry OrderEntryData under
        // "order_entry_data". Without it the form gets no listeners, labels or keyboard binding.
        if (getArguments() != null && getArguments().getParcelable("order_entry_data") != null) {
            OrderEntryData orderEntry = getArguments().getParcelable("order_entry_data");
            // The presenter gets the order params before the base setup and before
            // getQuantityPercentIfEnabled, which reads presenter.orderParams.
            presenter.bindOrderParams(orderEntry);

            super.setupOrderEntry(orderEntry);

            quantityEdt.setOnTextChangedListener(quantityChangeListener);
            increaseQuantityBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new IncreaseQuantityClickListener(this)));
            decreaseQuantityBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new DecreaseQuantityClickListener(this)));

            // Without a product, the keyboard, focus, labels, colours and percent selector are
            // left untouched, though the listeners above are already in place.
            if (orderEntry.product != null) {
                numberKeyboard.bindEditText(quantityEdt);
                quantityEdt.requestFocus();
                reviewBtn.setEnabled(false);

                // A spot buy gets the spot cost label and a spot sell gets the sell-market label.
                // Any non-spot order gets the margin labels whatever its side.
                int labelFreeBalance = orderEntry.isSpot()
                        ? R.string.order_entry_label_free_balance_spot
                        : R.string.order_entry_label_free_balance_margin;
                int labelCost = orderEntry.isSpot()
                        ? (orderEntry.isSell() ? R.string.order_entry_label_spot_sell_market : R.string.order_entry_label_cost_spot)
                        : R.string.order_entry_label_cost_margin;
                freeBalanceTitleTv.setText(labelFreeBalance);
                costTitleTv.setText(labelCost);

                // The side is matched ignoring case, so "BUY" and "buy" both get the buy styling.
                // Any other value gets the sell styling.
                if (orderEntry.side.equalsIgnoreCase("buy")) {
                    reviewBtn.setColors(
                            AppUtils.getThemeColor(getContext(), R.attr.buy),
                            AppUtils.getThemeColor(getContext(), R.attr.buy_50)
                    );
                    quantityEdt.setCursorColor(R.drawable.order_entry_text_cursor_buy);
                    reviewBtn.setBackground(getContext().getDrawable(R.drawable.order_entry_btn_buy));
                } else {
                    reviewBtn.setColors(
                            AppUtils.getThemeColor(getContext(), R.attr.sell),
                            AppUtils.getThemeColor(getContext(), R.attr.sell_50)
                    );
                    quantityEdt.setCursorColor(R.drawable.order_entry_text_cursor_sell);
                    reviewBtn.setBackground(getContext().getDrawable(R.drawable.order_entry_btn_sell));
                }

                MarketQuantityPercentListener quantityPercentListener = new MarketQuantityPercentListener(this);
                // Non-null only for spot orders. This local refers to the same view as the field,
                // and for other orders it gets no data or listener.
                SelectionLayout quantityPercent = getQuantityPercentIfEnabled();

                if (quantityPercent != null) {
                    quantityPercent.setData(PERCENT_OPTIONS[0]);
                    quantityPercent.setOnItemSelectListener(quantityPercentListener);
                }
            }
        }
    }

    /**
     * isPending goes to setPrice, the side comes from orderEntry, and the quantity field is
     * parsed, so an empty field gives 0.
     */
    @Override
    public StopLossTakeProfitDialog createOrderRequest(
            boolean isPending, double currentStopLoss, double currentTakeProfit
    ) {
        AveragePriceSlTpInfo.Builder builder = new AveragePriceSlTpInfo.Builder();
        builder.setPrice(isPending);
        builder.setMarket(orderEntry.product);
        builder.setBuy(orderEntry.isBuy());
        builder.setCurrentStopLoss(currentStopLoss);
        builder.setCurrentTakeProfit(currentTakeProfit);
        builder.setQuantity(AppUtils.parseDoubleOrZero(quantityEdt.getNumberText()));
        return StopLossTakeProfitDialog.newInstance(new AveragePriceSlTpInfo(builder));
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override
    public void setQuantityText(String text) {
        quantityEdt.setTextAndResetCursor(text);
    }

    @Override
    public void setInputPrice(Product product, boolean forceOverwrite) {
        // Market orders have no price input
    }

    @Override
    public void clearFreeBalance() {
        // Placeholder shown until showFreeBalance writes a value.
        freeBalanceTv.setText("---");
    }

    @Override
    public void showFreeBalance(String text, double value, int limitCode) {
        // limitCode is passed for both limit arguments, with the "truncate_to_fit" mode.
        freeBalanceTv.setFormattedValue(value, text, "truncate_to_fit",
                limitCode, limitCode
        );
    }

    @Override
    public int getTradingType() {
        return presenter.leverageLevel;
    }

    /**
     * Returns the parsed quantity field, or 0 once the field is null after unbinding.
     */
    @Override
    public double getPrice() {
        return quantityEdt != null
                ? AppUtils.parseDoubleOrZero(quantityEdt.getNumberText())
                : 0;
    }

    @Override
    public AbstractOrderPresenter createFeeCalculator() {
        return presenter;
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

    @Override
    public void showLastPrice(String currencyCode, double lastPrice, PrecisionOptions precisionOptions) {
        lastPriceTv.setValueWithPrecision(lastPrice, currencyCode, precisionOptions, 1);
    }

    @Override
    public void setDecreaseQuantityEnabled(boolean enabled) {
        decreaseQuantityBtn.setEnabled(enabled);
    }

    /**
     * Reads presenter.orderParams, so it must run after bindOrderParams. For a spot order it makes
     * the selector visible and returns it. Otherwise it returns null and leaves visibility
     * unchanged.
     */
    public SelectionLayout getQuantityPercentIfEnabled() {
        if (presenter.orderParams.isSpot()) {
            quantityPercent.setVisibility(View.VISIBLE);
            return quantityPercent;
        }
        return null;
    }
}
