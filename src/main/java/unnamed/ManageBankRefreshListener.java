/*
 * Swipe-to-refresh listener that forwards every pull gesture to the activity's presenter, read at
 * call time rather than captured.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobi.gartator.ui.mybank.managebank.ManageBankActivity;

public final class ManageBankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ManageBankActivity activity;

    public ManageBankRefreshListener(ManageBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.presenter.refresh();
    }
}
