package unnamed;

/**
 * The sign-in form. LoginPresenter's names lead to the form's own: a retry offer is the
 * blocked-country notice, a started login moves on to the two-factor step, a finished one runs
 * the post-login checks.
 */
public interface SignInView extends BaseView {

    void showBlockedCountryError();

    void showEmailError(String errorMessage);

    void showPasswordError(String errorMessage);

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void checkGooglePlayServices();

    void goToNextStep();

    default void showLoginRetry() {
        showBlockedCountryError();
    }

    default void showError(String message) {
        showMessage(message);
    }

    default void showLoginInProgress() {
        goToNextStep();
    }

    default void navigateToHome() {
        checkGooglePlayServices();
    }
}
