/*
 * Runnable that sets the background of the given PriceLadderViewHolder's main layout to
 * transparent each time it runs, so this reset can be scheduled as a task.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import mobi.gartator.ui.dashboard.priceladder.adapter.PriceLadderViewHolder;

public final class ClearBackgroundRunnable implements Runnable {
  public final PriceLadderViewHolder holder;

  @Override
  public final void run() {
    View mainLayout = this.holder.mainLayout;
    mainLayout.setBackgroundColor(Color.TRANSPARENT);
  }

  public ClearBackgroundRunnable(PriceLadderViewHolder holder) {
    this.holder = holder;
  }
}
