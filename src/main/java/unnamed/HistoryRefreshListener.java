/*
 * Swipe-to-refresh callback that forwards each pull gesture to the history activity's presenter by
 * calling onRefresh.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobi.gartator.ui.positions.history.HistoryPositionActivity;

public final class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HistoryPositionActivity activity;

    @Override
    public final void onRefresh() {
        // Reads the presenter at refresh time, so it must be assigned before the user can pull to
        // refresh.
        this.activity.presenter.onRefresh();
    }

    public HistoryRefreshListener(HistoryPositionActivity historyPositionActivity) {
        this.activity = historyPositionActivity;
    }
}
