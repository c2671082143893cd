package unnamed;

/**
 * Extended loading view. Provide additional methods to show loading and show error message
 */
public interface LoadingView3 extends BaseView {

    /**
     * Shows a loading indicator, which hideLoading removes.
     */
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showErrorDialog();
}
