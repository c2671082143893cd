/*
 * In the constructor this presenter registers itself as ResendEmailPresenter's view, so the resend
 * outcome comes back here and becomes the screen's loading and error state.
 */
package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * The confirmation-email screen: the address signed up with, and the resend outcome.
 */
public class SignUpEmailConfirmPresenter extends BasePresenter<SignUpEmailConfirmView, ResendEmailPresenter> {

    public String email;

    public SignUpEmailConfirmPresenter(Context context, ResendEmailPresenter interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    public void onEmailResent() {
        if (view != null) {
            view.dismissLoading();
        }
    }

    public void onResendError(Throwable throwable) {
        if (view != null) {
            view.dismissLoading();
            // The throwable becomes user-facing text through AppUtils.getErrorMessage with this
            // presenter's context.
            view.showErrorMessage(AppUtils.getErrorMessage(context, throwable));
        }
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
