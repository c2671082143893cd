/*
 * Presenter for the reset-password screen. It checks input with a PasswordValidator and a
 * non-empty check, and shows problems on the view. It registers itself as the view of the
 * ScreenPresenter it is given, so that presenter's load results come back to onLoadFailed and
 * onLoadSucceeded. Both results hide the progress indicator.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BasePresenter;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView, ScreenPresenter> implements LoadCallback {

    public PasswordValidator validator;

    public ResetPasswordPresenter(Context context, ScreenPresenter screen, PasswordValidator validator) {
        this.interactor = screen;
        this.context = context;
        // Registers itself on the screen so onLoadFailed and onLoadSucceeded are delivered here.
        screen.view = this;
        this.validator = validator;
    }

    public boolean validateField(String password) {
        String result = validator.validate(context, password);
        // The validator signals a valid password with an empty string, so a true result here means
        // the password was rejected and its message was shown.
        if (!result.isEmpty()) {
            view.showTitle(result);
            return true;
        }

        return false;
    }

    public boolean checkEmptyField(String input) {
        // As with validateField, true means there is a problem, here an empty or null input.
        if (FormatUtils.isNullOrEmpty(input)) {
            view.showWarning(context.getString(R.string.sign_up_error_empty_field));
            return true;
        }

        return false;
    }

    @Override
    public void onLoadFailed(Throwable t) {
        view.hideProgress();
        // The Throwable is turned into a user-facing message through AppUtils with the current
        // context.
        view.showInfo(AppUtils.getErrorMessage(context, t));
    }

    @Override
    public void onSessionStateChanged(boolean state) {

    }

    @Override
    public void onLoadSucceeded() {
        view.hideProgress();
        // Input is cleared only after a successful load.
        view.clearInput();
    }
}
