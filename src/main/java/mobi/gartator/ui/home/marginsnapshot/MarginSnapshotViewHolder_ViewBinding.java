/*
 * Finds the snapshot panel in the item's view and stores it on the view holder, then clears that
 * field again when unbind is called.
 */
package mobi.gartator.ui.home.marginsnapshot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

public final class MarginSnapshotViewHolder_ViewBinding implements Unbinder {
  private MarginSnapshotViewHolder target;

  public MarginSnapshotViewHolder_ViewBinding(MarginSnapshotViewHolder target, View source) {
    this.target = target;

    target.pnlSnapshotView = Utils.findRequiredViewAsType(source, R.id.pnl_snapshot_view, "field 'pnlSnapshotView'", MarginSnapshotView.class);
  }

  @Override
  public void unbind() {
    MarginSnapshotViewHolder target = this.target;
    // A second unbind call throws because target is already null, so the holder's field is cleared
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pnlSnapshotView = null;
  }
}
