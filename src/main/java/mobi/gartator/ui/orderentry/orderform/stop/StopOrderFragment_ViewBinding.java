/*
 * Binds the stop order form's views into StopOrderFragment after the base binding has run, then
 * attaches three debounced click handlers: review, the price row and sign-in/register. Each
 * handler reads the fragment's presenter or SL/TP layout only when it is clicked. The constructor
 * fills the fields and attaches the listeners. unbind reverses both, clearing this class's fields
 * and listeners before the base binding clears its own. It may run only once per binding.
 */
package mobi.gartator.ui.orderentry.orderform.stop;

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

import unnamed.FormatUtils;
import unnamed.LimitOrderPresenter;
import unnamed.LimitOrderView;

public class StopOrderFragment_ViewBinding extends BaseOrderEntryFragment_ViewBinding {
    /**
     * Kept so unbind can clear the fragment's fields; it is null once unbind has run, which is how
     * a second unbind is detected.
     */
    private StopOrderFragment target;

    /**
     * These three views are held only so unbind can remove the click listeners set on them.
     */
    private View reviewButtonView;
    private View priceLayoutView;
    private View signInRegisterView;

    public StopOrderFragment_ViewBinding(final StopOrderFragment target, View source) {
        // The base binding runs first, so the base fragment's bindings are in place before this
        // class adds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws, with the quoted field name in the message, if the id is
        // missing from the layout or the view has another type.
        target.priceInput = Utils.findRequiredViewAsType(source, R.id.price_input_edt, "field 'priceInput'", FormattedEditTextNumber.class);
        target.quantityInput = Utils.findRequiredViewAsType(source, R.id.quantity_value_input, "field 'quantityInput'", FormattedEditTextNumber.class);
        // One lookup serves both the reviewBtn field and its click handler. castView then checks
        // that the view is a GartatorButton.
        view = Utils.findRequiredView(source, R.id.btn_review, "field 'reviewBtn' and method 'onClickReview'");
        target.reviewBtn = Utils.castView(view, R.id.btn_review, "field 'reviewBtn'", GartatorButton.class);
        reviewButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // If neither stop loss nor take profit is set, nulls are passed. Otherwise the
                // layout's prices are passed in order: getPrice(true) first, then getPrice(false).
                if (!target.setSlTpLayout.hasStopLoss() && !target.setSlTpLayout.hasTakeProfit()) {
                    target.presenter.applyStopLossTakeProfit(null, null);
                } else {
                    target.presenter.applyStopLossTakeProfit(target.setSlTpLayout.getPrice(true), target.setSlTpLayout.getPrice(false));
                }
            }
        });
        target.freeBalanceLabelTv = Utils.findRequiredViewAsType(source, R.id.free_balance_label_tv, "field 'freeBalanceLabelTv'", TextView.class);
        target.freeBalanceValueTv = Utils.findRequiredViewAsType(source, R.id.free_balance_value_tv, "field 'freeBalanceValueTv'", FormattedPrecisionTextView.class);
        target.costLabelTv = Utils.findRequiredViewAsType(source, R.id.cost_label_tv, "field 'costLabelTv'", TextView.class);
        target.balanceErrorV = Utils.findRequiredView(source, R.id.balance_error, "field 'balanceErrorV'");
        target.lastPriceTv = Utils.findRequiredViewAsType(source, R.id.last_price_value, "field 'lastPriceTv'", FormattedPrecisionTextView.class);
        target.increaseQuantityBtn = Utils.findRequiredViewAsType(source, R.id.btn_quantity_increase, "field 'increaseQuantityBtn'", Button.class);
        target.decreaseQuantityBtn = Utils.findRequiredViewAsType(source, R.id.btn_quantity_decrease, "field 'decreaseQuantityBtn'", Button.class);
        target.increasePriceBtn = Utils.findRequiredViewAsType(source, R.id.btn_price_increase, "field 'increasePriceBtn'", Button.class);
        target.decreasePriceBtn = Utils.findRequiredViewAsType(source, R.id.btn_price_decrease, "field 'decreasePriceBtn'", Button.class);
        // The price row gets only a click handler; no field on the fragment holds it.
        view = Utils.findRequiredView(source, R.id.price_layout, "method 'onLastPriceValueClicked'");
        priceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Copies the last price into the price input
                LimitOrderPresenter presenter = target.presenter;
                // The handler reaches into presenter.view and the presenter's lastPrice and
                // precision options directly, so the presenter must have an attached view at the
                // time of the click.
                presenter.view.setPriceText(FormatUtils.formatDecimal(presenter.lastPrice, presenter.precisionOptions.getPrecisionFor(1)));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signin_register, "method 'onSignInRegisterClick'");
        signInRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The trailing stop binding passes 3 to the same call.
                target.presenter.openSignInRegister(2);
            }
        });
    }

    @Override
    public void unbind() {
        StopOrderFragment target = this.target;
        // A second unbind fails here instead of nulling fields on a fragment it no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops the fragment before clearing its fields, so the binding no longer
        // refers to the fragment once unbind returns.
        this.target = null;

        target.priceInput = null;
        target.quantityInput = null;
        target.reviewBtn = null;
        target.freeBalanceLabelTv = null;
        target.freeBalanceValueTv = null;
        target.costLabelTv = null;
        target.balanceErrorV = null;
        target.lastPriceTv = null;
        target.increaseQuantityBtn = null;
        target.decreaseQuantityBtn = null;
        target.increasePriceBtn = null;
        target.decreasePriceBtn = null;

        // Removing each listener drops the anonymous handler, which holds the fragment through the
        // final target parameter.
        reviewButtonView.setOnClickListener(null);
        reviewButtonView = null;
        priceLayoutView.setOnClickListener(null);
        priceLayoutView = null;
        signInRegisterView.setOnClickListener(null);
        signInRegisterView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
