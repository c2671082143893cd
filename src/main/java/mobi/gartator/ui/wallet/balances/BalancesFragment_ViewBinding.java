/*
 * Finds the fragment's balance list in its root view and stores it in balancesRv when bound, then
 * clears that field on unbind. Each instance can be unbound only once; a second call throws.
 */
package mobi.gartator.ui.wallet.balances;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.BalancesRecyclerView;

public class BalancesFragment_ViewBinding implements Unbinder {
  private BalancesFragment target;

  public BalancesFragment_ViewBinding(BalancesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a
    // BalancesRecyclerView, and its message names the field.
    target.balancesRv = Utils.findRequiredViewAsType(source, R.id.balance_recycler_view, "field 'balancesRv'", BalancesRecyclerView.class);
  }

  @Override
  public void unbind() {
    BalancesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balancesRv = null;
  }
}
