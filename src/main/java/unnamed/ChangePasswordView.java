package unnamed;

/**
 * The change-password screen. Its method names are the screen's own: showProgress hides the error
 * list, showAddress shows it, hideProgress shows the loading dialog and clearInput closes it,
 * showMessage shows a server error and showRetry the success dialog.
 */
public interface ChangePasswordView {
    void showProgress();

    void showAddress(String errors);

    void hideProgress();

    void clearInput();

    void showMessage(String message);

    void showRetry();
}
