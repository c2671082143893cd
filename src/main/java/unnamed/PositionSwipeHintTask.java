package unnamed;

import mobi.gartator.ui.dashboard.position.DashboardPositionFragment;

/**
 * Redraws the first position row, which then plays its swipe hint.
 */
public final class PositionSwipeHintTask implements Runnable {
    public final DashboardPositionFragment fragment;

    public PositionSwipeHintTask(DashboardPositionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.positionsAdapter != null && fragment.positionsAdapter.getItemCount() > 0) {
            fragment.positionsAdapter.notifyItemChanged(0);
        }
    }
}
