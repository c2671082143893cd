/*
 * Finds the three row views in the item view and assigns them to the holder's fields, throwing if
 * any view is missing or has the wrong type. unbind sets the same fields to null and throws if it
 * is called twice.
 */
package mobi.gartator.ui.deposit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.CurrencyImageView;

public class SelectAccountViewHolder_ViewBinding implements Unbinder {
  private SelectAccountViewHolder target;

  /**
   * source is the item view that the holder passes to ButterKnife.bind, so the ids are looked up
   * only inside that row.
   */
  public SelectAccountViewHolder_ViewBinding(SelectAccountViewHolder target, View source) {
    this.target = target;

    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currencyTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceTv'", TextView.class);
    target.currencyIv = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'currencyIv'", CurrencyImageView.class);
  }

  @Override
  public void unbind() {
    SelectAccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyTv = null;
    target.balanceTv = null;
    target.currencyIv = null;
  }
}
