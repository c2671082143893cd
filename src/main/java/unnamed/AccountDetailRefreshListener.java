/*
 * Reloads the account when the user pulls to refresh on the account detail screen, by forwarding
 * the gesture to the activity's presenter.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobi.gartator.ui.wallet.accountdetail.AccountDetailActivity;

public final class AccountDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AccountDetailActivity activity;

    public AccountDetailRefreshListener(final AccountDetailActivity a) {
        activity = a;
    }

    @Override
    public final void onRefresh() {
        activity.presenter.loadAccount();
    }
}
