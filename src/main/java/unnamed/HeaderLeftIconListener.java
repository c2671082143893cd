/*
 * Click handler that passes a tap on the header's left icon to the deposit detail activity's back
 * handling.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.review.DepositFiatDetailActivity;

/**
 * The header's back icon closes the deposit instructions.
 */
public final class HeaderLeftIconListener implements View.OnClickListener {
    public final DepositFiatDetailActivity activity;

    public HeaderLeftIconListener(DepositFiatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed rather than finish, so any back handling the activity
        // overrides still runs.
        activity.onBackPressed();
    }
}
