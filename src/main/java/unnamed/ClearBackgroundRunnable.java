package unnamed;

import android.view.View;

import mobi.gartator.ui.dashboard.priceladder.adapter.PriceLadderViewHolder;

public final class ClearBackgroundRunnable implements Runnable {
  public final PriceLadderViewHolder holder;

  @Override
  public final void run() {
    View mainLayout = this.holder.mainLayout;
    // Colour int 0 is fully transparent, so the row's background becomes clear.
    mainLayout.setBackgroundColor(0);
  }

  public ClearBackgroundRunnable(PriceLadderViewHolder holder) {
    this.holder = holder;
  }
}
