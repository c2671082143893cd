/*
 * Connects the swipe-to-refresh gesture to the history activity: each pull calls
 * refreshTransactions, so the activity decides how the reload is done.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobi.gartator.ui.wallet.accounthistory.AccountHistoryActivity;

/**
 * Pull to refresh reloads the history from its first page.
 */
public class AccountHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AccountHistoryActivity activity;

    public AccountHistoryRefreshListener(AccountHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshTransactions();
    }
}
