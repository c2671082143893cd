package unnamed;

/**
 * View contract for loading indication and messages
 */
public interface SettingScreenView extends BaseView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    /**
     * Shown after a failed load so the user can start it again.
     */
    void showRetry();

    void showMessage(String message);
}
