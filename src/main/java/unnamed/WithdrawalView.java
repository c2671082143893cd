/*
 * Callbacks a withdrawal screen implements so calling code can toggle loading, fill or clear the
 * form, report results and navigate back.
 */
package unnamed;

public interface WithdrawalView extends BaseView {
    void clearForm();

    void enableSubmit();

    void hideProgress();

    void navigateBack();

    void setLoading(boolean loading);

    void showConfirmation();

    void showDetails(UserInfo userInfo);

    void showFailure();

    void showItem(UserInfo userInfo);

    void showMessage(String message);

    void showSuccess();
}
