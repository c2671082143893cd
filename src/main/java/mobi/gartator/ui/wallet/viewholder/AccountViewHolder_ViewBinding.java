/*
 * Finds the currency text, balance and icon views of an account row, casts each to its field type
 * and nulls them again on unbind. unbind may be called only once; a second call throws.
 */
package mobi.gartator.ui.wallet.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.HideValueTextView;
import mobi.gartator.widgets.viewCustom.CurrencyImageView;

public class AccountViewHolder_ViewBinding implements Unbinder {
  private AccountViewHolder target;

  public AccountViewHolder_ViewBinding(AccountViewHolder target, View source) {
    this.target = target;

    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currencyTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceTv'", HideValueTextView.class);
    // The icon id comes from butterknife.R and not from the app's R. The row layout must carry
    // that same id, or this lookup throws.
    target.currencyIv = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'currencyIv'", CurrencyImageView.class);
  }

  @Override
  public void unbind() {
    AccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyTv = null;
    target.balanceTv = null;
    target.currencyIv = null;
  }
}
