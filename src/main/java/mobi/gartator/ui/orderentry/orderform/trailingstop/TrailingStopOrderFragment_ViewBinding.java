/*
 * Binds the trailing stop form's views into TrailingStopOrderFragment after the base binding runs.
 * It fills fourteen fields and attaches five debounced click handlers: review, the two mode
 * toggles, the distance row and sign-in/register. The handlers reach the fragment through the
 * final target parameter at click time, so they see its current presenter and fields. unbind nulls
 * the same fourteen fields, removes all five listeners and then clears the base binding. It may
 * run only once per binding.
 */
package mobi.gartator.ui.orderentry.orderform.trailingstop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment_ViewBinding;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

public class TrailingStopOrderFragment_ViewBinding extends BaseOrderEntryFragment_ViewBinding {
    /**
     * Holds the fragment for unbind; null after unbind, which makes a second call throw.
     */
    private TrailingStopOrderFragment target;

    /**
     * Each clickable view is kept only so unbind can detach its listener.
     */
    private View reviewButtonView;
    private View priceTypeLayoutView;
    private View typeSwitchButtonView;
    private View priceDistanceLayoutView;
    private View signInRegisterView;

    public TrailingStopOrderFragment_ViewBinding(final TrailingStopOrderFragment target, View source) {
        // The base binding runs first, so the base fragment's bindings are in place before this
        // class adds its own.
        super(target, source);

        this.target = target;

        View view;
        // One lookup gives both the reviewBtn field and the view that gets the review handler;
        // castView checks that it is a GartatorButton.
        view = Utils.findRequiredView(source, R.id.btn_review, "field 'reviewBtn' and method 'onBtnReviewClick'");
        target.reviewBtn = Utils.castView(view, R.id.btn_review, "field 'reviewBtn'", GartatorButton.class);
        reviewButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same rule as the stop form: if neither stop loss nor take profit is set,
                // nulls are passed, otherwise getPrice(true) and then getPrice(false).
                if (!target.setSlTpLayout.hasStopLoss() && !target.setSlTpLayout.hasTakeProfit()) {
                    target.presenter.applyStopLossTakeProfit(null, null);
                } else {
                    target.presenter.applyStopLossTakeProfit(target.setSlTpLayout.getPrice(true), target.setSlTpLayout.getPrice(false));
                }
            }
        });
        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type.
        target.quantityEdt = Utils.findRequiredViewAsType(source, R.id.ed_qty, "field 'quantityEdt'", FormattedEditTextNumber.class);
        target.priceDistanceEdt = Utils.findRequiredViewAsType(source, R.id.ed_price_distance_input, "field 'priceDistanceEdt'", FormattedEditTextNumber.class);
        target.freeBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_free_balance, "field 'freeBalanceTv'", FormattedPrecisionTextView.class);
        target.balanceErrorLayout = Utils.findRequiredViewAsType(source, R.id.balance_error, "field 'balanceErrorLayout'", LinearLayout.class);
        target.priceErrorLayout = Utils.findRequiredViewAsType(source, R.id.price_error, "field 'priceErrorLayout'", LinearLayout.class);
        target.symbolTv = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'symbolTv'", TextView.class);
        target.percentageTv = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'percentageTv'", TextView.class);
        target.priceDistanceTitleTv = Utils.findRequiredViewAsType(source, R.id.price_distance_type, "field 'priceDistanceTitleTv'", TextView.class);
        target.freeBalanceTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_free_balance_title, "field 'freeBalanceTitleTv'", TextView.class);
        target.costTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_cost_title, "field 'costTitleTv'", TextView.class);
        target.lastPriceTv = Utils.findRequiredViewAsType(source, R.id.last_price_value, "field 'lastPriceTv'", FormattedPrecisionTextView.class);
        target.increaseQuantityBtn = Utils.findRequiredViewAsType(source, R.id.btn_quantity_increase, "field 'increaseQuantityBtn'", Button.class);
        target.decreaseQuantityBtn = Utils.findRequiredViewAsType(source, R.id.btn_quantity_decrease, "field 'decreaseQuantityBtn'", Button.class);
        // Both the price-type row and the switch button call the same toggle through separate
        // listeners, so a click on either flips isPriceMode exactly once.
        view = Utils.findRequiredView(source, R.id.price_type_layout, "method 'onTrailingStopStyleClick'");
        priceTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTrailingStopStyleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.type_switch_button, "method 'onTrailingStopStyleClick'");
        typeSwitchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTrailingStopStyleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.price_distance_layout, "method 'onPriceDistanceLayoutLicked'");
        priceDistanceLayoutView = view;
        // Tapping anywhere in the distance row moves focus to the distance input.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.priceDistanceEdt.requestFocus();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signin_register, "method 'onSignInRegisterClick'");
        signInRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The stop order binding passes 2 to the same call.
                target.presenter.openSignInRegister(3);
            }
        });
    }

    @Override
    public void unbind() {
        TrailingStopOrderFragment target = this.target;
        // A second unbind fails here instead of working on a fragment it no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reviewBtn = null;
        target.quantityEdt = null;
        target.priceDistanceEdt = null;
        target.freeBalanceTv = null;
        target.balanceErrorLayout = null;
        target.priceErrorLayout = null;
        target.symbolTv = null;
        target.percentageTv = null;
        target.priceDistanceTitleTv = null;
        target.freeBalanceTitleTv = null;
        target.costTitleTv = null;
        target.lastPriceTv = null;
        target.increaseQuantityBtn = null;
        target.decreaseQuantityBtn = null;

        // Removing each listener drops the anonymous handler, which holds the fragment through the
        // final target parameter.
        reviewButtonView.setOnClickListener(null);
        reviewButtonView = null;
        priceTypeLayoutView.setOnClickListener(null);
        priceTypeLayoutView = null;
        typeSwitchButtonView.setOnClickListener(null);
        typeSwitchButtonView = null;
        priceDistanceLayoutView.setOnClickListener(null);
        priceDistanceLayoutView = null;
        signInRegisterView.setOnClickListener(null);
        signInRegisterView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
