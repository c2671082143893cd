/*
 * Assigns the five row views of an AccountDetailViewHolder by resource id and clears them again,
 * checking each view's type on lookup.
 */
package mobi.gartator.ui.wallet.accountdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class AccountDetailViewHolder_ViewBinding implements Unbinder {
  private AccountDetailViewHolder target;

  public AccountDetailViewHolder_ViewBinding(AccountDetailViewHolder target, View source) {
    // Kept so unbind can reach the holder; it is null after the first unbind.
    this.target = target;

    target.transactionIdTv = Utils.findRequiredViewAsType(source, R.id.tv_transaction_id, "field 'transactionIdTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'stateTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
    target.stateIcon = Utils.findRequiredViewAsType(source, R.id.state_icon, "field 'stateIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountDetailViewHolder target = this.target;
    // A second unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's view fields are cleared; defaultText and defaultLines keep their values,
    // so a reused holder still has them.
    target.transactionIdTv = null;
    target.dateTv = null;
    target.stateTv = null;
    target.amountTv = null;
    target.stateIcon = null;
  }
}
