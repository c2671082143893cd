package unnamed;

import mobi.gartator.data.models.user.LoginResponse;

/**
 * Login screen contract; onLoginError receives the raw Throwable.
 */
public interface LoginView extends BaseInteractorOutput {
    void onLoginSuccess(LoginResponse loginResponse);

    void onLoginStarted();

    void onLoginError(Throwable th);

    void hideProgress();
}
