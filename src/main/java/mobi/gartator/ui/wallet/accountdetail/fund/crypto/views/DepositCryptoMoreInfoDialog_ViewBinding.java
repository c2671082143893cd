/*
 * Looks up the four text views of DepositCryptoMoreInfoDialog by id, with a type check on each
 * lookup, and clears them again on unbind.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class DepositCryptoMoreInfoDialog_ViewBinding implements Unbinder {
  private DepositCryptoMoreInfoDialog target;

  /**
   * source must be the dialog's inflated root; if any of the four ids is absent from it, the
   * matching lookup throws.
   */
  public DepositCryptoMoreInfoDialog_ViewBinding(DepositCryptoMoreInfoDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.deposit_tip_title, "field 'titleTv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.dialog_deposit_tip_title_2, "field 'title2Tv'", TextView.class);
    target.subtitle2Tv = Utils.findRequiredViewAsType(source, R.id.dialog_deposit_tip_subtitle_2, "field 'subtitle2Tv'", TextView.class);
    target.subtitle3Tv = Utils.findRequiredViewAsType(source, R.id.dialog_deposit_tip_subtitle_3, "field 'subtitle3Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositCryptoMoreInfoDialog target = this.target;
    // A second unbind throws, because the first one clears the target reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.title2Tv = null;
    target.subtitle2Tv = null;
    target.subtitle3Tv = null;
  }
}
