package unnamed;

/**
 * View callbacks for loading, for content, and for string messages at three levels.
 * The forgot-password page implements the form's own callbacks; the generic ones lead to them.
 */
public interface ContractView extends BaseView {
    default void hideLoading() { hideProgressDialog(); }

    default void showContent() { openResetPassword(); }

    default void showError(String str) { showToast(str); }

    default void showLoading() { showProgressDialog(); }

    default void showMessage(String str) { showToast(str); }

    default void showWarning(String str) { showToast(str); }

    void openResetPassword();

    void showToast(String message);

    void showProgressDialog();

    void hideProgressDialog();

    void showAuthCodeError(String message);

    void showEmailError(String errorMessage);
}
