package unnamed;

import android.view.View;

import mobi.gartator.ui.signup.SignUpActivity;

/**
 * A tap on the email info popup closes it.
 */
public class EmailInfoClickListener implements View.OnClickListener {

    public final SignUpActivity activity;

    public EmailInfoClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.emailInfoPopup.dismiss();
    }
}
