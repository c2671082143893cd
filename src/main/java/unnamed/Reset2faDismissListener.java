package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.setting.account.security.tfa.DisableTfaActivity;

/**
 * The update button of the forced two-factor reset notice: opens the screen that turns the
 * current two-factor authentication off, so it can be set up again.
 */
public final class Reset2faDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final String userId;

    public Reset2faDismissListener(MainActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.startActivity(new Intent(activity, DisableTfaActivity.class));
    }
}
