/*
 * ButterKnife binding for `FundingCurrenciesDialog`. The constructor finds the required
 * `RecyclerView` in the inflated view and stores it on the dialog. `unbind` clears that field and
 * drops the target.
 */
package mobi.gartator.ui.orderentry.funding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class FundingCurrenciesDialog_ViewBinding implements Unbinder {
  private FundingCurrenciesDialog target;

  public FundingCurrenciesDialog_ViewBinding(FundingCurrenciesDialog target, View source) {
    this.target = target;

    target.fundingCurrencyRc = Utils.findRequiredViewAsType(source, R.id.funding_currency_rc, "field 'fundingCurrencyRc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FundingCurrenciesDialog target = this.target;
    // A second `unbind` call throws here, because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fundingCurrencyRc = null;
  }
}
