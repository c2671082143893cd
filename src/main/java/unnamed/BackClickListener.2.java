package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.manage.ManageAddressActivity;

/**
 * Makes a view click act exactly like the back action of this activity.
 */
public final class BackClickListener implements View.OnClickListener {
    public final ManageAddressActivity activity;

    public BackClickListener(ManageAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
