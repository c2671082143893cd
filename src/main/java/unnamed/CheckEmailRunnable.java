package unnamed;

import com.gartator.liquid.R;

import mobi.gartator.ui.signup.confirmemail.SignUpEmailConfirmActivity;

/**
 * Runs once the user has left for the email app: the main button now leads to sign in.
 */
public final class CheckEmailRunnable implements Runnable {

    public final SignUpEmailConfirmActivity activity;

    public CheckEmailRunnable(SignUpEmailConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.launchEmailBtn != null) {
            activity.launchEmailBtn.setText(activity.getString(R.string.sign_up_confirm_email_button_continue_to_signin));
        }
    }
}
