/*
 * Click handler for the account history screen's back control; a tap finishes the activity, which
 * closes the screen and returns to the previous one.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accounthistory.AccountHistoryActivity;

public final class AccountHistoryBackListener implements View.OnClickListener {
    public final AccountHistoryActivity activity;

    public AccountHistoryBackListener(AccountHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
