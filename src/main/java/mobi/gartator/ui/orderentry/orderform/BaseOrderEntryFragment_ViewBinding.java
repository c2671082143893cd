/*
 * ButterKnife binding for `BaseOrderEntryFragment`. The constructor looks up seven required views
 * in the fragment's layout and assigns them to the fragment's public fields: fee list, cost group
 * and value, stop-loss/take-profit layout, review and sign-in buttons, and number keyboard. It
 * fails early if any id is missing or has the wrong type. `unbind` nulls every one of those
 * fields, so code that runs later must check for null, as `onBackPressed` does.
 */
package mobi.gartator.ui.orderentry.orderform;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;
import mobi.gartator.widgets.viewGroup.StopLossTakeProfitLayout;

public class BaseOrderEntryFragment_ViewBinding implements Unbinder {
  private BaseOrderEntryFragment target;

  public BaseOrderEntryFragment_ViewBinding(BaseOrderEntryFragment target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view is missing or has the wrong
    // type.
    target.feesRv = Utils.findRequiredViewAsType(source, R.id.rv_fees_estimate, "field 'feesRv'", RecyclerView.class);
    // `costGroup` is a plain `View`, so it is looked up without a type cast.
    target.costGroup = Utils.findRequiredView(source, R.id.cost_group, "field 'costGroup'");
    target.costValueTv = Utils.findRequiredViewAsType(source, R.id.cost_value_tv, "field 'costValueTv'", FormattedPrecisionTextView.class);
    target.setSlTpLayout = Utils.findRequiredViewAsType(source, R.id.set_sl_tp_layout, "field 'setSlTpLayout'", StopLossTakeProfitLayout.class);
    target.reviewBtn = Utils.findRequiredViewAsType(source, R.id.btn_review, "field 'reviewBtn'", GartatorButton.class);
    target.signInRegBtn = Utils.findRequiredViewAsType(source, R.id.btn_signin_register, "field 'signInRegBtn'", GartatorButton.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'numberKeyboard'", NumberKeyboardLayout.class);
  }

  @Override
  public void unbind() {
    BaseOrderEntryFragment target = this.target;
    // Unbinding twice throws, because the target is cleared below before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, and methods such as `clearFees` or
    // `setReviewEnabled` would throw if called.
    target.feesRv = null;
    target.costGroup = null;
    target.costValueTv = null;
    target.setSlTpLayout = null;
    target.reviewBtn = null;
    target.signInRegBtn = null;
    target.numberKeyboard = null;
  }
}
