package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.data.models.user.LoginResponse;

/**
 * A login that still needs the two-factor code starts the next step; otherwise the login is done.
 */
public final class LoginSuccessHandler implements Consumer<LoginResponse> {

    public final LoginInteractor interactor;

    public LoginSuccessHandler(LoginInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void accept(LoginResponse response) {
        if (response.isTokenRequired) {
            interactor.view.onLoginStarted();
        } else {
            interactor.view.onLoginSuccess(response);
        }
    }
}
