/*
 * Pull to refresh on the wallet screen reads the fragment's presenter at each gesture and asks it
 * to load the accounts again.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobi.gartator.ui.wallet.WalletFragment;

/**
 * Pull to refresh reloads the wallet accounts.
 */
public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WalletFragment fragment;

    public SwipeRefreshListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadAccounts();
    }
}
