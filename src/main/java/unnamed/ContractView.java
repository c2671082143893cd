package unnamed;

/**
 * View callbacks for loading, for content, and for string messages at three levels.
 */
public interface ContractView extends BaseView {
    void hideLoading();

    void showContent();

    void showError(String str);

    void showLoading();

    void showMessage(String str);

    void showWarning(String str);
}
