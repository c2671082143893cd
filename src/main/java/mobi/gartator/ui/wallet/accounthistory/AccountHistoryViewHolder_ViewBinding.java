/*
 * Fills a history row holder's amount, date, title and state icon fields, and unbind sets them
 * back to null. Each lookup is required, so the row layout must contain all five ids, state_tv
 * included, or construction throws.
 */
package mobi.gartator.ui.wallet.accounthistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class AccountHistoryViewHolder_ViewBinding implements Unbinder {
  private AccountHistoryViewHolder target;

  public AccountHistoryViewHolder_ViewBinding(AccountHistoryViewHolder target, View source) {
    this.target = target;

    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    TextView stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIcon = Utils.findRequiredViewAsType(source, R.id.state_icon, "field 'stateIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.amountTv = null;
    target.dateTv = null;
    target.titleTv = null;
    target.stateIcon = null;
  }
}
