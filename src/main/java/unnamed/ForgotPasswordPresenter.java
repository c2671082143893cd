/*
 * Validates the email typed on the request page and turns the token request's result into view
 * updates. In both outcomes the progress dialog is hidden; the page then either moves on to the
 * reset step or shows the error as a toast. The constructor links the presenter and model both
 * ways.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Checks the email of the forgot-password page and reports the request's outcome to it.
 */
public class ForgotPasswordPresenter extends BasePresenter<ContractView, ForgotPasswordModel> {

    public ForgotPasswordPresenter(Context context, ForgotPasswordModel model) {
        this.context = context;
        this.interactor = model;
        // The model's view is this presenter, which is how ForgotPasswordSuccessCallback reaches
        // onTokenSent.
        model.view = this;
    }

    /**
     * True when the email is invalid; the first failed check is shown on the field.
     */
    public boolean hasEmailError(String email) {
        if (TextUtils.isEmpty(email)) {
            view.showEmailError(getString(R.string.sign_up_error_empty_field));
            return true;
        }
        // Checked before the full format test so that a missing @ gets its own message. For
        // example, "user.mail" stops here and never reaches FormatUtils.
        if (!email.contains("@")) {
            view.showEmailError(getString(R.string.sign_up_error_email_without_at));
            return true;
        }
        if (!FormatUtils.isValidEmail(email)) {
            view.showEmailError(getString(R.string.sign_up_error_invalid_email));
            return true;
        }
        return false;
    }

    public void onTokenSent() {
        // The page may already be detached when the request finishes, and then nothing is shown.
        if (view == null) {
            return;
        }
        view.hideProgressDialog();
        view.openResetPassword();
    }

    public void onTokenError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideProgressDialog();
        view.showToast(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
