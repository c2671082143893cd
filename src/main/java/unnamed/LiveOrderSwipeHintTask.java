package unnamed;

import mobi.gartator.ui.dashboard.liveorder.LiveOrdersFragment;

/**
 * Redraws the first live order row, which then plays its swipe hint.
 */
public final class LiveOrderSwipeHintTask implements Runnable {
    public final LiveOrdersFragment fragment;

    public LiveOrderSwipeHintTask(LiveOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.orderListAdapter != null && fragment.orderListAdapter.getItemCount() > 0) {
            fragment.orderListAdapter.notifyItemChanged(0);
        }
    }
}
