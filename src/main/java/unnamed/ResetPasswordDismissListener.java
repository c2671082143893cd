package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import mobi.gartator.ui.forgotpassword.ForgotPasswordActivity;
import mobi.gartator.ui.main.MainActivity;

/**
 * The reset button of the forced password reset notice: opens the password reset screen.
 */
public final class ResetPasswordDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public ResetPasswordDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
    }
}
