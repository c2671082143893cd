/*
 * Lists the calls the add-bank presenter makes on its screen: statement previews and reviews, file
 * checks, gallery and identity capture, progress, and the final navigation.
 */
package unnamed;

/**
 * The add-bank screen (AddBankActivity), as driven by FilePagePresenter.
 */
public interface PresenterView extends BaseView {
    void setupTitle();

    void showBankStatementPreview(String path);

    void showJointStatementPreview(String path);

    void showBankStatementReview();

    void showJointStatementReview();

    void navigateToSuccess();

    void showErrorMessage(String message);

    void openGallery();

    void showFileExtensionError(String currentExtension);

    void showFilePathError();

    void showFileSizeError();

    void startIdentityCapture();

    void showProgress();

    void hideProgress();
}
