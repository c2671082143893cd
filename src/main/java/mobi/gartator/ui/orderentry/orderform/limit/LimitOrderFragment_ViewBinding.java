/*
 * Connects LimitOrderFragment's fields to views in the source layout after the base binding has
 * run. It also adds debounced click handlers for the review button, the last-price area and the
 * sign-in button. The three clicked views are kept in fields so unbind can remove their listeners.
 * unbind clears the fragment's fields, detaches those listeners and then lets the base binding
 * clean up its own part.
 */
package mobi.gartator.ui.orderentry.orderform.limit;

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

import unnamed.FormatUtils;
import unnamed.LimitOrderView;
import unnamed.TradeOrderPresenter;

public class LimitOrderFragment_ViewBinding extends BaseOrderEntryFragment_ViewBinding {
    private LimitOrderFragment target;
    private View reviewBtnView;
    private View priceLayoutView;
    private View signInRegisterView;

    public LimitOrderFragment_ViewBinding(final LimitOrderFragment target, View source) {
        // The base binding runs first, before this class binds its own fields.
        super(target, source);
        this.target = target;

        target.priceInput = Utils.findRequiredViewAsType(source, R.id.price_input_edt, "field 'priceInput'", FormattedEditTextNumber.class);
        target.quantityInput = Utils.findRequiredViewAsType(source, R.id.quantity_value_input, "field 'quantityInput'", FormattedEditTextNumber.class);
        // The review button is looked up once as a plain view for its listener, then cast for the
        // typed field.
        View view = Utils.findRequiredView(source, R.id.btn_review, "field 'reviewBtn' and method 'onClickReview'");
        target.reviewBtn = Utils.castView(view, R.id.btn_review, "field 'reviewBtn'", GartatorButton.class);
        reviewBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // With neither stop loss nor take profit set, both values go as null. If either
                // one is set, both getSlTpValue(true) and getSlTpValue(false) are passed, so the
                // unset one is whatever that call returns.
                if (!target.setSlTpLayout.hasStopLoss() && !target.setSlTpLayout.hasTakeProfit()) {
                    target.presenter.onStopLossTakeProfit(null, null);
                } else {
                    target.presenter.onStopLossTakeProfit(target.setSlTpLayout.getSlTpValue(true), target.setSlTpLayout.getSlTpValue(false));
                }
            }
        });
        target.freeBalanceLabelTv = Utils.findRequiredViewAsType(source, R.id.free_balance_label_tv, "field 'freeBalanceLabelTv'", TextView.class);
        target.freeBalanceValueTv = Utils.findRequiredViewAsType(source, R.id.free_balance_value_tv, "field 'freeBalanceValueTv'", FormattedPrecisionTextView.class);
        target.costLabelTv = Utils.findRequiredViewAsType(source, R.id.cost_label_tv, "field 'costLabelTv'", TextView.class);
        // Bound as a plain View, since the fragment only changes its visibility.
        target.balanceErrorV = Utils.findRequiredView(source, R.id.balance_error, "field 'balanceErrorV'");
        target.lastPriceTv = Utils.findRequiredViewAsType(source, R.id.last_price_value, "field 'lastPriceTv'", FormattedPrecisionTextView.class);
        target.quantityPercent = Utils.findRequiredViewAsType(source, R.id.amount_currency_by_percent, "field 'quantityPercent'", SelectionLayout.class);
        target.increaseQuantityBtn = Utils.findRequiredViewAsType(source, R.id.btn_quantity_increase, "field 'increaseQuantityBtn'", Button.class);
        target.decreaseQuantityBtn = Utils.findRequiredViewAsType(source, R.id.btn_quantity_decrease, "field 'decreaseQuantityBtn'", Button.class);
        target.increasePriceBtn = Utils.findRequiredViewAsType(source, R.id.btn_price_increase, "field 'increasePriceBtn'", Button.class);
        target.decreasePriceBtn = Utils.findRequiredViewAsType(source, R.id.btn_price_decrease, "field 'decreasePriceBtn'", Button.class);
        // The price area has no field; it is found only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.price_layout, "method 'onLastPriceValueClicked'");
        priceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Clicking fills the price input with the presenter's last price, formatted at the
                // precision returned by getPrecisionFor(1).
                TradeOrderPresenter presenter = target.presenter;
                ((LimitOrderView) presenter.view).setPriceText(FormatUtils.formatPrice(presenter.lastPrice, presenter.precisionProvider.getPrecisionFor(1)));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signin_register, "method 'onSignInRegisterClick'");
        signInRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.presenter.openSignIn(0);
            }
        });
    }

    @Override public void unbind() {
        LimitOrderFragment target = this.target;
        // A cleared target makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceInput = null;
        target.quantityInput = null;
        target.reviewBtn = null;
        target.freeBalanceLabelTv = null;
        target.freeBalanceValueTv = null;
        target.costLabelTv = null;
        target.balanceErrorV = null;
        target.lastPriceTv = null;
        target.quantityPercent = null;
        target.increaseQuantityBtn = null;
        target.decreaseQuantityBtn = null;
        target.increasePriceBtn = null;
        target.decreasePriceBtn = null;

        // Listeners are removed from the held views so that they no longer reference target after
        // unbind.
        reviewBtnView.setOnClickListener(null);
        reviewBtnView = null;
        priceLayoutView.setOnClickListener(null);
        priceLayoutView = null;
        signInRegisterView.setOnClickListener(null);
        signInRegisterView = null;

        // Base cleanup runs last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
