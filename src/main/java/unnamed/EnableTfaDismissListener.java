package unnamed;

import android.content.DialogInterface;

import mobi.gartator.ui.main.MainActivity;

/**
 * The enable button of the two-factor notice: opens two-factor set-up for the user.
 */
public final class EnableTfaDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final String userId;

    public EnableTfaDismissListener(MainActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        IntentNavigator.openEnable2FA(activity, userId);
    }
}
