package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity;

/**
 * Back on the review page returns to the input page.
 */
public final class ReviewBackListener implements View.OnClickListener {
    public final DepositFiatActivity activity;

    public ReviewBackListener(DepositFiatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInputPage();
    }
}
