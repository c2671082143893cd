/*
 * Binds the dialog's six view fields to views found by id in an inflated layout, and clears them
 * again on unbind. The constructor is what ButterKnife.bind(this, view) reaches for this dialog.
 */
package mobi.gartator.ui.signup.termandcondition;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;

public class TermsAndConditionDialog_ViewBinding implements Unbinder {
  private TermsAndConditionDialog target;

  public TermsAndConditionDialog_ViewBinding(TermsAndConditionDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.tradingRuleBtn = Utils.findRequiredViewAsType(source, R.id.trading_rules_button, "field 'tradingRuleBtn'", GartatorButton.class);
    target.termOfUseBtn = Utils.findRequiredViewAsType(source, R.id.term_use_button, "field 'termOfUseBtn'", GartatorButton.class);
    target.riskBtn = Utils.findRequiredViewAsType(source, R.id.risk_button, "field 'riskBtn'", GartatorButton.class);
    target.policyBtn = Utils.findRequiredViewAsType(source, R.id.policy_button, "field 'policyBtn'", GartatorButton.class);
    target.loadingPb = Utils.findRequiredView(source, R.id.loading_progress, "field 'loadingPb'");
    target.dataGroup = Utils.findRequiredViewAsType(source, R.id.data_group, "field 'dataGroup'", Group.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionDialog target = this.target;
    // Unbinding is allowed once; a second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradingRuleBtn = null;
    target.termOfUseBtn = null;
    target.riskBtn = null;
    target.policyBtn = null;
    target.loadingPb = null;
    target.dataGroup = null;
  }
}
