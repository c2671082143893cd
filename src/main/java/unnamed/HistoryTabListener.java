/*
 * Reacts to tab changes on the account history screen by matching each tab's label against
 * localized header strings. Selecting a tab sets the screen name and whether the adapter shows all
 * history, then reloads transactions for that tab. Unselecting only writes the unselected tab's
 * screen name onto the tracker.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.gartator.liquid.R;

import mobi.gartator.ui.wallet.accounthistory.AccountHistoryActivity;

/**
 * Tab Listener for {@link AccountHistoryActivity}
 */
public class HistoryTabListener implements TabLayout.OnTabSelectedListener {

    public final AccountHistoryActivity activity;

    public HistoryTabListener(AccountHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String tabName = String.valueOf(tab.getText());

        // Tabs are matched by displayed text. A label that matches none of the three strings
        // leaves the flag and screen name unchanged but still triggers the reload below.
        if (activity.getString(R.string.deposit_withdraw_history_header_all).equals(tabName)) {
            activity.adapter.showAllHistory = true;
            activity.setScreenName("history_200");
        } else if (activity.getString(R.string.deposit_withdraw_history_header_withdrawal).equals(tabName)) {
            activity.setScreenName("history_100");
            activity.adapter.showAllHistory = false;
        } else if (activity.getString(R.string.deposit_withdraw_history_header_deposit).equals(tabName)) {
            activity.setScreenName("history_000");
            activity.adapter.showAllHistory = false;
        }

        TransactionHistoryPresenter presenter = activity.presenter;
        String type = tab.getText().toString();
        // The reload shows loading, clears the list, resets the transactions source, sets the type
        // derived from the tab text, and then fetches through the interactor with that source.
        presenter.view.showLoading();
        presenter.view.clearItems();
        presenter.transactionsSource.reset();
        presenter.transactionsSource.setTransactionType(presenter.toTransactionType(type));
        presenter.interactor.fetchTransactions(presenter.transactionsSource);
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        String tabName = String.valueOf(tab.getText());

        if (activity.getString(R.string.deposit_withdraw_history_header_all).equals(tabName)) {
            activity.getTracker().screenName = "history_200";
        } else if (activity.getString(R.string.deposit_withdraw_history_header_withdrawal).equals(tabName)) {
            activity.getTracker().screenName = "history_100";
        } else if (activity.getString(R.string.deposit_withdraw_history_header_deposit).equals(tabName)) {
            activity.getTracker().screenName = "history_000";
        }
    }

    /**
     * Reselecting a tab does not reload.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
