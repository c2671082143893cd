/*
 * Handles the positive button of a confirm dialog on Enable2FAActivity. It always finishes the
 * activity with RESULT_CANCELED. When the activity was opened from sign-in, it first registers the
 * user through IntercomHelperKt, resets Counter.INSTANCE.count to 0 and opens the main screen.
 */
package unnamed;

import android.app.Activity;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.enable2fa.Enable2FAActivity;

public final class Enable2FAConfirmCallback implements ConfirmDialog.PositiveCallback {

    public final Enable2FAActivity activity;
    public Enable2FAConfirmCallback(Enable2FAActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick() {
        Enable2FAActivity host = activity;
        if (host.isFromSignIn) {
            IntercomHelperKt.registerUser(host);
            Counter.INSTANCE.count = 0;
            IntentNavigator.openMain(host);
        }
        host.setResult(Activity.RESULT_CANCELED);
        host.finish();

    }
}
