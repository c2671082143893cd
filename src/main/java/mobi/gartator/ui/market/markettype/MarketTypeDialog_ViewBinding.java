/*
 * Binds MarketTypeDialog's market_type_list RecyclerView into marketTypeRv, failing at
 * construction if the id is absent, and sets it to null on unbind, which may run only once.
 */
package mobi.gartator.ui.market.markettype;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class MarketTypeDialog_ViewBinding implements Unbinder {
  private MarketTypeDialog target;

  public MarketTypeDialog_ViewBinding(MarketTypeDialog target, View source) {
    this.target = target;

    target.marketTypeRv = Utils.findRequiredViewAsType(source, R.id.market_type_list, "field 'marketTypeRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketTypeDialog target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketTypeRv = null;
  }
}
