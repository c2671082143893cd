/*
 * Screen callbacks for password reset: progress toggling, error, warning and info messages, a
 * title, and clearing input.
 */
package unnamed;

public interface ResetPasswordView extends BaseView {

    void hideProgress();

    void showProgress();

    void showError(String errorMsg);

    void showWarning(String warningMsg);

    void showInfo(String versionString);

    void clearInput();

    void showTitle(String title);

}
