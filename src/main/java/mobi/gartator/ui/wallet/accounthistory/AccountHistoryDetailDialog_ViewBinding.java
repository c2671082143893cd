/*
 * Fills the detail dialog's currency type, info list and title fields from the given root view,
 * and unbind sets them back to null. Every lookup is required and throws when its id is absent.
 * unbind can run once and throws IllegalStateException if called again.
 */
package mobi.gartator.ui.wallet.accounthistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class AccountHistoryDetailDialog_ViewBinding implements Unbinder {
  private AccountHistoryDetailDialog target;

  public AccountHistoryDetailDialog_ViewBinding(AccountHistoryDetailDialog target, View source) {
    this.target = target;

    target.currencyTypeTv = Utils.findRequiredViewAsType(source, R.id.currency_type_tv, "field 'currencyTypeTv'", TextView.class);
    target.infoListRv = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoListRv'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.transaction_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountHistoryDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyTypeTv = null;
    target.infoListRv = null;
    target.titleTv = null;
  }
}
