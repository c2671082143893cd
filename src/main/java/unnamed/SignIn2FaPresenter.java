/*
 * The entered code goes to the sign-in API on an IO thread, and the answer is handled on the main
 * thread. On success, the session is updated and refreshed before the view is touched, so that
 * work happens even after the screen has gone. On error, the message is shown as the code field's
 * error. The request's disposable is added to the interactor's subscriptions.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.gartator.liquid.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mobi.gartator.data.models.user.LoginResponse;
import mobi.gartator.ui.base.BasePresenter;

/**
 * Finishes sign-in with the email, the password and the two-factor code (POST users/sign_in).
 */
public class SignIn2FaPresenter extends BasePresenter<SignIn2FaView, LoginInteractor> {

    public SessionManager session;

    public SignIn2FaPresenter(Context context, LoginInteractor interactor, SessionManager session) {
        this.context = context;
        this.interactor = interactor;
        this.session = session;
    }

    public void login(String email, String password, String authCode) {
        // A null or empty code stops here with a field error, and no request is sent.
        if (TextUtils.isEmpty(authCode)) {
            view.showAuthCodeError(getString(R.string.sign_up_error_empty_field));
            return;
        }
        view.showProgress();
        Disposable disposable = interactor.dataManager.api.signIn(email, password, authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginError);
        interactor.subscriptions.add(disposable);
    }

    public void onLoginSuccess(LoginResponse response) {
        session.onLogin(response);
        session.setRememberMe(true);
        interactor.dataManager.sessionRefresher.refresh();
        // Only the screen updates are skipped when the view is detached; the session calls above
        // have already run.
        if (view == null) {
            return;
        }
        view.hideProgress();
        // onUserInfoReceived is called only when the response carries a user, but onLoginResponse
        // is called either way.
        if (response.getUser() != null) {
            view.onUserInfoReceived(response.getUser());
        }
        view.onLoginResponse(response);
    }

    public void onLoginError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.showAuthCodeError(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
