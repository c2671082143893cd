package unnamed;

/**
 * View contract for loading indication and messages
 */
public interface ProgressView2 extends BaseView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    /**
     * Shown after a failed load so the user can start it again.
     */
    void showRetry();

    void showMessage(String message);
}
