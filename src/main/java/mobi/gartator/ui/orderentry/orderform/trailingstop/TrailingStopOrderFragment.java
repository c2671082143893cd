/*
 * Drives the trailing stop order form as the view of a TrailingStopFormPresenter, which is built
 * in onCreate. The presenter is attached in onCreateView and both detached and destroyed in
 * onDestroyView. onViewCreated reads OrderEntryData from the arguments, picks labels and colours
 * by spot/margin and by side, applies the distance mode and hands the data to the presenter. Two
 * text watchers push quantity and distance into the presenter and show the SL/TP section for
 * non-spot orders only when both values are positive. A toggle switches the distance between price
 * and percentage mode, and isPriceMode and presenter.distanceType are kept in step.
 */
package mobi.gartator.ui.orderentry.orderform.trailingstop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartator.liquid.R;

import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

import androidx.annotation.NonNull;

import unnamed.AbstractOrderPresenter;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.OrderEntryData;
import unnamed.OrderEntryView;
import unnamed.PrecisionOptions;
import unnamed.Product;
import unnamed.QuantityIncreaseListener;
import unnamed.RepeatTouchListener;
import unnamed.StopLossTakeProfitDialog;
import unnamed.TrailingStopClickListener;
import unnamed.TrailingStopOrder;
import unnamed.TrailingStopSlTpInfo;
import unnamed.TrailingStopFormPresenter;
import unnamed.TrailingStopFormView;

public class TrailingStopOrderFragment extends BaseOrderEntryFragment
        implements TrailingStopFormView {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * These fields are assigned by TrailingStopOrderFragment_ViewBinding and set back to null by
     * its unbind, so they hold views only while the binding is alive.
     */
    @BindView(R.id.ed_qty)
    public FormattedEditTextNumber quantityEdt;
    @BindView(R.id.ed_price_distance_input)
    public FormattedEditTextNumber priceDistanceEdt;
    @BindView(R.id.last_price_value)
    public FormattedPrecisionTextView lastPriceTv;
    @BindView(R.id.btn_quantity_increase)
    public Button increaseQuantityBtn;
    @BindView(R.id.btn_quantity_decrease)
    public Button decreaseQuantityBtn;
    @BindView(R.id.btn_review)
    public GartatorButton reviewBtn;
    @BindView(R.id.balance_error)
    public LinearLayout balanceErrorLayout;
    @BindView(R.id.price_error)
    public LinearLayout priceErrorLayout;
    @BindView(R.id.tv_symbol)
    public TextView symbolTv;
    @BindView(R.id.tv_percentage)
    public TextView percentageTv;
    @BindView(R.id.price_distance_type)
    public TextView priceDistanceTitleTv;
    @BindView(R.id.tv_free_balance_title)
    public TextView freeBalanceTitleTv;
    @BindView(R.id.tv_cost_title)
    public TextView costTitleTv;
    @BindView(R.id.tv_free_balance)
    public FormattedPrecisionTextView freeBalanceTv;

    /**
     * Created once per fragment instance in onCreate and serves this form both as presenter and as
     * fee calculator (see createFeeCalculator).
     */
    public TrailingStopFormPresenter presenter;
    /**
     * True means the distance is a price amount shown next to the symbol; false means a
     * percentage. The form opens in price mode.
     */
    public boolean isPriceMode = true;
    /**
     * Taken from the bound product in onViewCreated and used as the unit label in price mode; null
     * until then.
     */
    public String symbol;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before any
        // view does; the component's trailing stop interactor builds the order for it.
        presenter = new TrailingStopFormPresenter(getContext(),
                component.trailingStopPresenterProvider.get());
        presenter.sessionMonitor = component.appComponent.getAppConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter gets this view here and loses it in onDestroyView, so calls into the view
        // are valid only between those two points.
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_trailing_stop_order, container, false);
    }

    @Override
    public void onDestroyView() {
        // The view is detached before the presenter is destroyed, and both happen before the base
        // class tears down its view.
        presenter.detachView();
        presenter.destroy();
        super.onDestroyView();
    }

    @OnClick({R.id.price_type_layout, R.id.type_switch_button})
    public void onTrailingStopStyleClick() {
        // Flipping first lets the UI, distanceType and both refresh calls all see the new mode.
        // For example, a click in price mode shows the percent title and percent sign, resets the
        // input and sets distanceType to "percentage" before the refreshes run.
        isPriceMode = !isPriceMode;

        updatePriceDistanceMode(isPriceMode, symbol);
        if (isPriceMode) {
            presenter.distanceType = "price";
        } else {
            presenter.distanceType = "percentage";
        }
        presenter.refreshView();
        presenter.refreshDistance();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String side;
        boolean spot;
        // Without arguments, or without order_entry_data in them, no listeners, labels or
        // presenter binding are set up and symbol stays null.
        if (getArguments() != null) {
            if (getArguments().getParcelable("order_entry_data") != null) {
                OrderEntryData orderEntryData = getArguments().getParcelable("order_entry_data");
                symbol = orderEntryData.product.symbol;
                setupOrderEntry(orderEntryData);
                // Both watchers are attached before the inputs are prefilled, so a prefill that
                // fires the watcher already reaches the presenter.
                quantityEdt.setOnTextChangedListener(quantityWatcher);
                priceDistanceEdt.setOnTextChangedListener(priceDistanceWatcher);
                // Increase and decrease repeat with the same timing but use different click
                // listeners, QuantityIncreaseListener and TrailingStopClickListener.
                increaseQuantityBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new QuantityIncreaseListener(this)));
                decreaseQuantityBtn.setOnTouchListener(new RepeatTouchListener(400, 200, new TrailingStopClickListener(this)));
                side = orderEntryData.side;
                spot = orderEntryData.isSpot();

                // The on-screen number keyboard serves both inputs; quantity takes focus first.
                numberKeyboard.bindEditText(quantityEdt);
                numberKeyboard.bindEditText(priceDistanceEdt);
                quantityEdt.requestFocus();
                // Review starts disabled; in this class showBalanceError and hideProgress also
                // disable it, and none of its code enables it.
                reviewBtn.setEnabled(false);
                int freeBalanceLabel;
                int costLabel;
                // Spot orders use the spot free-balance label, with a sell-specific cost label
                // when selling. Margin orders use the margin labels for both.
                if (spot) {
                    freeBalanceLabel = R.string.order_entry_label_free_balance_spot;
                    costLabel = orderEntryData.isSell() ? R.string.order_entry_label_spot_sell_common : R.string.order_entry_label_cost;
                } else {
                    freeBalanceLabel = R.string.order_entry_label_free_balance_margin;
                    costLabel = R.string.order_entry_label_cost_margin;
                }
                freeBalanceTitleTv.setText(freeBalanceLabel);
                costTitleTv.setText(costLabel);

                // Only a side equal to "buy", ignoring case, gets the buy cursor and button; any
                // other value gets the sell styling.
                if (side.equalsIgnoreCase("buy")) {
                    quantityEdt.setCursorColor(R.drawable.order_entry_text_cursor_buy);
                    priceDistanceEdt.setCursorColor(R.drawable.order_entry_text_cursor_buy);
                    reviewBtn.setBackground(getContext().getDrawable(R.drawable.order_entry_btn_buy));
                } else {
                    quantityEdt.setCursorColor(R.drawable.order_entry_text_cursor_sell);
                    priceDistanceEdt.setCursorColor(R.drawable.order_entry_text_cursor_sell);
                    reviewBtn.setBackground(getContext().getDrawable(R.drawable.order_entry_btn_sell));
                }
                // The mode is applied before bindOrderParams. If presenter.orderParams is still
                // null at this point, updatePriceDistanceMode skips the prefill.
                updatePriceDistanceMode(isPriceMode, symbol);
                presenter.bindOrderParams(orderEntryData);
                // Set after bindOrderParams so the presenter's distance type matches isPriceMode
                // whatever binding did.
                presenter.distanceType = isPriceMode ? "price" : "percentage";
            }
        }
    }


    /**
     * Runs on each change of the quantity input; unparsable or empty text counts as 0.
     */
    public FormattedEditTextNumber.OnTextChangedListener quantityWatcher = new FormattedEditTextNumber.OnTextChangedListener() {
        @Override
        public void onValueChanged() {
            double quantity = AppUtils.parseDoubleOrZero(quantityEdt.getNumberText());
            // The presenter gets the new quantity before the visibility check, whatever its value.
            presenter.changeQuantity(quantity);
            double distance = AppUtils.parseDoubleOrZero(priceDistanceEdt.getNumberText());
            // The SL/TP section is only toggled for non-spot orders
            if (quantity > 0.0 && distance > 0.0) {
                if (!orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (!orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Runs on each change of the distance input; it updates hint and colours, pushes the distance
     * into the presenter and then applies the same SL/TP visibility rule as quantityWatcher.
     */
    public FormattedEditTextNumber.OnTextChangedListener priceDistanceWatcher = new FormattedEditTextNumber.OnTextChangedListener() {
        @Override
        public void onValueChanged() {
            // This tests the raw text, not the parsed value: "0" counts as a value and gets
            // primary colours, yet parses to 0 and so hides the SL/TP section below.
            boolean priceHasValue = priceDistanceEdt.getNumberText().length() > 0;
            if (priceHasValue) {
                priceDistanceEdt.setHint("");
                symbolTv.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.text_primary));
                percentageTv.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.text_primary));
            } else {
                priceDistanceEdt.setHint("0.00");
                symbolTv.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.text_hint));
                percentageTv.setTextColor(AppUtils.getThemeColor(getContext(), R.attr.text_hint));
            }
            double distance = AppUtils.parseDoubleOrZero(priceDistanceEdt.getNumberText());
            // The distance is stored before refreshDistance and resetIfInvalid run, so both see
            // the new value.
            presenter.distance = distance;
            presenter.refreshDistance();
            presenter.resetIfInvalid(distance, true);
            double quantity = AppUtils.parseDoubleOrZero(quantityEdt.getNumberText());
            if (distance > 0.0 && quantity > 0.0) {
                if (!orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (!orderEntry.isSpot()) {
                    setSlTpLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Applies a distance mode to the views. Price mode shows the symbol, aligns the input to the
     * start and prefills it from the product via the presenter's view. Percentage mode shows the
     * percent sign, aligns to the end and resets the input.
     */
    public final void updatePriceDistanceMode(boolean trailingStopWithPriceMode, String symbol) {
        if (trailingStopWithPriceMode) {
            priceDistanceTitleTv.setText(getString(R.string.order_entry_label_price_distance_type_fiat));
            symbolTv.setText(symbol);
            symbolTv.setVisibility(View.VISIBLE);
            percentageTv.setVisibility(View.GONE);
            priceDistanceEdt.setGravity(Gravity.START);
            OrderEntryData orderEntryData = presenter.orderParams;
            if (orderEntryData != null) {
                Product product = orderEntryData.product;
                // The prefill needs bound order data with a product and an attached view.
                if (product != null && presenter.view != null) {
                    presenter.view.setPriceDistanceValue(product, orderEntryData.isSell());
                }
            }
        } else {
            priceDistanceTitleTv.setText(getString(R.string.order_entry_label_price_distance_type_percent));
            percentageTv.setVisibility(View.VISIBLE);
            symbolTv.setVisibility(View.GONE);
            priceDistanceEdt.setGravity(Gravity.END);
            // A value entered in price mode is not carried over to percentage mode; the input is
            // reset instead.
            priceDistanceEdt.reset();
        }
    }

    @Override
    public void showLastPrice(String currency, double price, PrecisionOptions precision) {
        // The last price is shown in the given currency using the presenter's precision options.
        lastPriceTv.setFormattedPrice(price, currency, precision, 1);
    }

    @Override
    public void showFreeBalance(String currency, double balance, int precision) {
        // The same precision is passed for both precision arguments, and the text is truncated to
        // fit.
        freeBalanceTv.setFormattedNumber(balance, currency, "truncate_to_fit", precision, precision);
    }

    @Override
    public void clearFreeBalance() {
        // A fixed placeholder replaces the balance when there is none to show.
        freeBalanceTv.setText("---");
    }

    @Override
    public void setDecreaseQuantityEnabled(boolean enabled) {
        decreaseQuantityBtn.setEnabled(enabled);
    }

    @Override
    public void showProgress() {
        // Here showProgress only hides the price error row.
        priceErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override
    public void hideProgress() {
        // hideProgress shows the price error row again and disables review.
        priceErrorLayout.setVisibility(View.VISIBLE);
        reviewBtn.setEnabled(false);
    }

    @Override
    public void showBalanceError() {
        // A balance error also disables review. hideBalanceError only hides the row and leaves the
        // button as it is.
        balanceErrorLayout.setVisibility(View.VISIBLE);
        reviewBtn.setEnabled(false);
    }

    @Override
    public void hideBalanceError() {
        balanceErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public StopLossTakeProfitDialog createOrderRequest(boolean inPriceMode, double currentStopLoss, double currentTakeProfit) {
        TrailingStopSlTpInfo.Builder builder = new TrailingStopSlTpInfo.Builder();
        builder.setBuy(orderEntry.isBuy());
        builder.setMarket(orderEntry.product);
        builder.setPrice(inPriceMode);
        builder.setCurrentStopLoss(currentStopLoss).setCurrentTakeProfit(currentTakeProfit);
        builder.setQuantity(AppUtils.parseDoubleOrZero(quantityEdt.getNumberText()));
        builder.setDistanceType(isPriceMode ? "price" : "percentage");
        builder.setDistanceValue(AppUtils.parseDoubleOrZero(priceDistanceEdt.getNumberText()));
        return StopLossTakeProfitDialog.newInstance(new TrailingStopSlTpInfo(builder));
    }

    @Override
    public int getTradingType() {
        // The trading type is whatever leverage level the presenter holds.
        return presenter.leverageLevel;
    }

    /**
     * Returns the quantity input's value, not a price, and 0 when the view is not bound.
     */
    @Override
    public double getPrice() {
        if (quantityEdt != null) {
            return AppUtils.parseDoubleOrZero(quantityEdt.getNumberText());
        }
        return 0.0;
    }

    @Override
    public void setQuantityText(String qty) {
        // The cursor is reset along with the text.
        quantityEdt.setTextAndResetCursor(qty);
    }

    @Override
    public AbstractOrderPresenter createFeeCalculator() {
        // The presenter itself serves as the fee calculator for the base form.
        return presenter;
    }

    /**
     * The presenter prefills the price when the order is bound; on this form that is the price
     * distance, the same prefill as updatePriceDistanceMode, and only in price mode (a percentage
     * has no product-based default). The flag is not used here.
     */
    @Override
    public void setInputPrice(Product product, boolean forceOverwrite) {
        // The prefill is skipped in percentage mode, when the view is unbound or when no order
        // entry has been set up.
        if (isPriceMode && priceDistanceEdt != null && orderEntry != null) {
            setPriceDistanceValue(product, orderEntry.isSell());
        }
    }

    @Override
    public void setPriceDistanceValue(Product product, boolean sell) {
        // The prefill is the product's tick size, set with the sell flag. The input's own number
        // text is then written back as its visible text.
        priceDistanceEdt.setNumber(product.getTickSize(), sell);
        priceDistanceEdt.setText(priceDistanceEdt.getNumberText());
    }
}
