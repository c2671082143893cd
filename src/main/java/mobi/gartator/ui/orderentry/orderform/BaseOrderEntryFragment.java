/*
 * Base class for order-entry form fragments. It implements `OrderEntryView`, so a presenter drives
 * the cost line, the fee list, the choice between the sign-in and review buttons, and the
 * stop-loss/take-profit layout. `setupOrderEntry` must run before `clearFees` or
 * `applyStopLossTakeProfit`, since both use the adapter or order data it stores. The review button
 * is enabled only when the presenter's `reviewable` flag is set and the stop-loss/take-profit
 * input is valid; both `setReviewEnabled` and `applyStopLossTakeProfit` recompute this. Subclasses
 * supply the price, the trading type, the fee calculator and the stop-loss/take-profit request.
 */
package mobi.gartator.ui.orderentry.orderform;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.order.review.OrderReviewActivity;
import mobi.gartator.ui.orderentry.OrderEntryActivity;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;
import mobi.gartator.widgets.viewGroup.StopLossTakeProfitLayout;

import unnamed.AbstractOrderPresenter;
import unnamed.BaseFragment;
import unnamed.FeeAdapter;
import unnamed.FeeItem;
import androidx.fragment.app.FragmentActivity;
import unnamed.IntentNavigator;
import unnamed.OrderEntryData;
import unnamed.OrderEntryView;
import unnamed.StopLossTakeProfitDialog;
import unnamed.StopLossTakeProfitEnableListener;
import unnamed.StopLossTakeProfitListener;
import unnamed.TradeOrder;

public abstract class BaseOrderEntryFragment extends BaseFragment implements OrderEntryView {

    /**
     * The two rows pair by column: a label in row 0 goes with the fraction in row 1. For example,
     * column 2 pairs "75%" with "0.75".
     */
    public static final String[][] PERCENT_OPTIONS =
            {{"25%", "50%", "75%", "100%"},
                    {"0.25", "0.5", "0.75", "1"}};

    @BindView(R.id.rv_fees_estimate)
    public RecyclerView feesRv;

    @BindView(R.id.cost_group)
    public View costGroup;

    @BindView(R.id.cost_value_tv)
    public FormattedPrecisionTextView costValueTv;

    @BindView(R.id.set_sl_tp_layout)
    public StopLossTakeProfitLayout setSlTpLayout;

    @BindView(R.id.btn_review)
    public GartatorButton reviewBtn;

    @BindView(R.id.btn_signin_register)
    public GartatorButton signInRegBtn;

    @BindView(R.id.keyboard_layout)
    public NumberKeyboardLayout numberKeyboard;

    public FeeAdapter feesAdapter;

    /**
     * The presenter's verdict is kept on its own so the button can be re-evaluated whenever the
     * stop-loss/take-profit input changes.
     */
    public boolean reviewable = false;

    public OrderEntryData orderEntry;

    /** Whether the presenter found the order reviewable (StopLossTakeProfitDialog reads it). */
    public boolean isOrderValid() {
        return reviewable;
    }

    @Override
    public void setReviewEnabled(boolean enabled) {
        this.reviewable = enabled;
        reviewBtn.setEnabled(reviewable && setSlTpLayout.isInputValid());
    }

    public void setupOrderEntry(OrderEntryData orderEntry) {
        // Each call replaces the fee adapter with a fresh, empty one.
        feesAdapter = new FeeAdapter();
        // With nested scrolling off, the fee list does not scroll on its own inside the form.
        feesRv.setNestedScrollingEnabled(false);
        feesRv.setAdapter(feesAdapter);

        this.orderEntry = orderEntry;

        setSlTpLayout.setOrderEntryData(orderEntry);
        setSlTpLayout.setOnShowDialogClickListener(new StopLossTakeProfitListener(this));
        setSlTpLayout.setOnEnableStopLossTakeProfitListener(new StopLossTakeProfitEnableListener(this));
    }

    @Override
    public void showSignInButton() {
        // Review uses `INVISIBLE` but sign-in uses `GONE` in `showReviewButton`, so the review
        // button's space is kept either way.
        reviewBtn.setVisibility(View.INVISIBLE);
        signInRegBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReviewButton() {
        reviewBtn.setVisibility(View.VISIBLE);
        signInRegBtn.setVisibility(View.GONE);
    }

    @Override
    public void showCost(String currency, double cost, int quoteCurrencyPrecision) {
        costGroup.setVisibility(View.VISIBLE);
        // The quote currency precision is passed for both precision arguments.
        costValueTv.setFormattedValue(cost, currency, "max", quoteCurrencyPrecision, quoteCurrencyPrecision);
    }

    @Override
    public void hideCost() {
        costGroup.setVisibility(View.GONE);
    }

    @Override
    public void clearCost() {
        // Only the text is reset; `costGroup` keeps its current visibility.
        costValueTv.setText("---");
    }

    /**
     * Estimates are dropped in this class, so `feesRv` stays unfilled unless a subclass overrides
     * this.
     */
    @Override
    public void onFeesEstimated(List<FeeItem> fees) {
        // do nothing
    }

    @Override
    public void clearFees() {
        feesRv.setVisibility(View.GONE);

        // `feesAdapter` is null until `setupOrderEntry` runs, so calling this earlier throws.
        FeeAdapter feesAdapter = this.feesAdapter;
        ArrayList<FeeItem> items = feesAdapter.feeItems;
        if (items != null) {
            items.clear();
            feesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void launchOrderReview(TradeOrder orderReview, OrderEntryData orderEntryData) {
        // A detached fragment has no activity, and then nothing is launched.
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, OrderReviewActivity.class);
            intent.putExtra("order_review", orderReview);
            intent.putExtra("order_entry", orderEntryData);
            // The activity starts the review, so result code 999 arrives at the activity's result
            // handler rather than the fragment's.
            activity.startActivityForResult(intent, 999);
        }
    }

    @Override
    public void applyStopLossTakeProfit(double price) {
        StopLossTakeProfitLayout setSlTpLayout = this.setSlTpLayout;
        // The chained assignment stores the order side in the layout and in the local variable in
        // one step.
        boolean isBuy = setSlTpLayout.isBuy = orderEntry.isBuy();
        setSlTpLayout.price = price;
        setSlTpLayout.refreshInput(setSlTpLayout.stopLossInput, false);
        setSlTpLayout.refreshInput(setSlTpLayout.takeProfitInput, true);
        setSlTpLayout.updateLimits(isBuy, price);
        // The button is recomputed because the refreshed limits may change whether the input is
        // valid.
        reviewBtn.setEnabled(reviewable && this.setSlTpLayout.isInputValid());
    }

    @Override
    public void openOrderEntry(int productId, int selectedTradingType, OrderEntryData orderEntryData) {
        if (getActivity() != null) {
            Intent buyIntent;
            // Trading types 1, 2 and 3 pass through unchanged; any other value becomes 0. For
            // example, 5 is sent as 0.
            switch (selectedTradingType) {
                case 1:
                    buyIntent = OrderEntryActivity.createIntent(getActivity(), productId, orderEntryData);
                    selectedTradingType = 1;
                    break;
                case 2:
                    buyIntent = OrderEntryActivity.createIntent(getActivity(), productId, orderEntryData);
                    selectedTradingType = 2;
                    break;
                case 3:
                    buyIntent = OrderEntryActivity.createIntent(getContext(), productId, orderEntryData);
                    selectedTradingType = 3;
                    break;
                default:
                    buyIntent = OrderEntryActivity.createIntent(getActivity(), productId, orderEntryData);
                    selectedTradingType = 0;
                    break;
            }

            buyIntent.putExtra("selected_trading_type", selectedTradingType);
            // The intent is not started directly; it is handed to the sign-in flow as its
            // destination.
            IntentNavigator.openSignInWithDestinations(getActivity(), buyIntent);
        }
    }

    public abstract StopLossTakeProfitDialog createOrderRequest(boolean isCrossTrading, double takeProfit, double stopLoss);

    public abstract int getTradingType();

    /**
     * Forms without a price error row show nothing here (the trailing stop form overrides both).
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    public abstract double getPrice();

    public abstract AbstractOrderPresenter createFeeCalculator();

    /**
     * Returns true when the back press is used to hide a visible number keyboard, and false so the
     * host handles it otherwise. The null check covers the view after unbinding.
     */
    public boolean onBackPressed() {
        if (numberKeyboard != null && numberKeyboard.visible) {
            numberKeyboard.hideKeyboard();
            return true;
        }
        return false;
    }
}
