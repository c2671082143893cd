package unnamed;

/**
 * The "check your email" screen after sign-up.
 */
public interface SignUpEmailConfirmView extends BaseView {

    void showEmailInstruction(String email);

    void showLoading();

    void dismissLoading();

    void showErrorMessage(String message);

    void openEmailApp();

    void goToSignIn();
}
