/*
 * Connects the market-order fragment's fields to views in its inflated layout and attaches two
 * click handlers, and unbind undoes all of it. The constructor runs the base binding first, then
 * looks up each required view by id, so a layout missing any of these ids fails as soon as it is
 * bound. The review button and the sign-in/register button both use ButterKnife's
 * DebouncingOnClickListener, which drops clicks that arrive too soon after one another.
 */
package mobi.gartator.ui.orderentry.orderform.market;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment_ViewBinding;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

public class MarketOrderFragment_ViewBinding extends BaseOrderEntryFragment_ViewBinding {
    /**
     * Held so unbind can clear the fragment's fields. It is null once unbound.
     */
    private MarketOrderFragment target;

    /**
     * The review and sign-in/register buttons, kept so unbind can remove their click listeners.
     */
    private View viewSource;
    private View viewSource2;

    public MarketOrderFragment_ViewBinding(final MarketOrderFragment target, View source) {
        super(target, source);
        this.target = target;

        target.quantityEdt = Utils.findRequiredViewAsType(source, R.id.ed_qty, "field 'quantityEdt'", FormattedEditTextNumber.class);
        target.costTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_cost_title, "field 'costTitleTv'", TextView.class);
        target.freeBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_free_balance, "field 'freeBalanceTv'", FormattedPrecisionTextView.class);
        target.freeBalanceTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_free_balance_title, "field 'freeBalanceTitleTv'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.btn_review, "field 'reviewBtn' and method 'onBtnReviewClick'");
        target.reviewBtn = Utils.castView(viewSource, R.id.btn_review, "field 'reviewBtn'", GartatorButton.class);
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // When either stop-loss or take-profit is checked, both input values are passed,
                // with getInputValue(true) first. With neither checked, the presenter gets two
                // nulls.
                if (target.setSlTpLayout.isStopLossChecked() || target.setSlTpLayout.isTakeProfitChecked()) {
                    target.presenter.applyStopLossTakeProfit(target.setSlTpLayout.getInputValue(true), target.setSlTpLayout.getInputValue(false));
                } else {
                    target.presenter.applyStopLossTakeProfit(null, null);
                }
            }
        });
        target.balanceErrorV = Utils.findRequiredView(source, R.id.balance_error, "field 'balanceErrorV'");
        target.lastPriceTv = Utils.findRequiredViewAsType(source, R.id.last_price_value, "field 'lastPriceTv'", FormattedPrecisionTextView.class);
        target.quantityPercent = Utils.findRequiredViewAsType(source, R.id.amount_currency_by_percent, "field 'quantityPercent'", SelectionLayout.class);
        target.increaseQuantityBtn = Utils.findRequiredViewAsType(source, R.id.btn_quantity_increase, "field 'increaseQuantityBtn'", Button.class);
        target.decreaseQuantityBtn = Utils.findRequiredViewAsType(source, R.id.btn_quantity_decrease, "field 'decreaseQuantityBtn'", Button.class);
        // The sign-in/register button has no field on the fragment, only this handler, which calls
        // showOrderPreview with 1.
        viewSource2 = Utils.findRequiredView(source, R.id.btn_signin_register, "method 'onSignInRegisterClick'");
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.showOrderPreview(1);
            }
        });
    }

    @Override
    public void unbind() {
        MarketOrderFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of touching views that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.quantityEdt = null;
        target.costTitleTv = null;
        target.freeBalanceTv = null;
        target.freeBalanceTitleTv = null;
        target.reviewBtn = null;
        target.balanceErrorV = null;
        target.lastPriceTv = null;
        target.quantityPercent = null;
        target.increaseQuantityBtn = null;
        target.decreaseQuantityBtn = null;

        // The listeners are removed so the buttons no longer reference the fragment through the
        // anonymous handlers.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;

        // The base class's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
