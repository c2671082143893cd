/*
 * View contract combining BaseView and SetPasscodeScreenView with loading, error, empty, success,
 * tab, list, dialog, retry and offline display callbacks for a presenter.
 */
package unnamed;

public interface SetPasscodeActivityView extends BaseView, SetPasscodeScreenView {
    void showLoading();

    void hideKeyboard();

    void showError();

    void showEmptyState();

    void showSuccess();

    void selectTab(int position);

    void setSelectedPosition(int position);

    void refreshList();

    void finishScreen();

    void showDialog();

    void showRetry();

    void dismissDialog();

    void showOfflineMessage();
}
