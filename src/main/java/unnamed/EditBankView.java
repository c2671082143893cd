/*
 * Methods the edit bank presenter calls to drive the screen.
 */
package unnamed;

/**
 * The edit bank account screen (EditBankActivity).
 */
public interface EditBankView extends BaseView {
    void showProgress();

    void hideProgress();

    void showWarning(String message);

    void showIdProfile(String imagePath);

    void showBankStatement(String imagePath);

    void showError(String error);

    void openAu10tixCamera();

    /**
     * The presenter calls this after hideProgress once the amendment completes.
     */
    void finishWithResult();
}
