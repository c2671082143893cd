/*
 * Display operations a security screen implements: progress, inputs and keyboard, messages,
 * credentials, two-factor prompts and navigation. The default methods route errors and security
 * results to showMessage.
 */
package unnamed;

public interface SecurityView extends BaseView {

    void showProgress();
    void hideProgress();
    void clearInputs();
    void hideKeyboard();
    void showMessage(String message);
    void showWarning(String message);
    void showEmailError(String errorMsg);
    void showNotice(String message);

    void showCredentials(String email, String password);
    void showSuccess();
    void showTwoFactor(String message, CryptoAddress payload);

    void showSignUp();
    void showReset();

    void navigateBack();
    void navigateHome();

    /** The security screen's consumers report errors through this view too. */
    default void showError(Throwable throwable) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        showMessage(String.valueOf(throwable.getMessage()));
    }

    default void showSecurityResult(Boolean enabled, String message) {
        showMessage(message);
    }
}
