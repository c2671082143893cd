package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accountdetail.withdraw.fiat.WithdrawFiatActivity;

public final class BackClickListener implements View.OnClickListener {
    public final WithdrawFiatActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(WithdrawFiatActivity activity) {
        this.activity = activity;
    }
}
