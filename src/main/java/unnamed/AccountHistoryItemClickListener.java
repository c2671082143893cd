/*
 * Passes the tapped transaction, together with the account it belongs to, to the activity's
 * showTransactionDetail.
 */
package unnamed;

import mobi.gartator.ui.wallet.accounthistory.AccountHistoryActivity;

/**
 * A tapped history row opens its detail sheet.
 */
public class AccountHistoryItemClickListener {
    public final AccountHistoryActivity activity;

    public AccountHistoryItemClickListener(AccountHistoryActivity activity) {
        this.activity = activity;
    }

    public void onItemClicked(Transaction transaction, WalletAccount account) {
        activity.showTransactionDetail(transaction, account);
    }
}
