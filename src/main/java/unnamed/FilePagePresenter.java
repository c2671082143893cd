/*
 * Presenter for a file-upload page. requestPageLoad records which capture target was asked for,
 * loads the allowed file extensions from the model's repository, then asks for read permission on
 * external storage with a StorageCallback that holds this presenter. onComplete and onError hide
 * progress, then either navigate to the success screen or show an error message built from the
 * exception.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

public class FilePagePresenter extends BasePresenter<PresenterView, AddBankModel>
                            implements ResultListener {
    public PermissionHelper permissionHelper;
    public File bankStatementFile;
    public File jointStatementFile;
    /** True while the pending permission request is for the gallery, false for the camera. */
    public boolean galleryRequested;
    /**
     * Holds -1 until requestPageLoad stores the page it was given.
     */
    public int captureTarget = -1;
    public List<String> allowedExtensions = new ArrayList<>();

    public FilePagePresenter(Context context, AddBankModel view, PermissionHelper permissions) {
        this.context = context;
        this.permissionHelper = permissions;
        interactor = view;
        // The constructor's AddBankModel becomes the interactor, not the view, and gets a
        // back-reference to this presenter.
        view.view = this;
    }

    @Override
    public void onComplete() {
        view.hideProgress();
        view.navigateToSuccess();
    }

    public void requestPageLoad(int page) {
        this.captureTarget = page;
        // The allowed file types are read once from the repository and reused on later calls.
        if(allowedExtensions.isEmpty()) {
            BankRepository bankListView = interactor.dataManager;
            allowedExtensions = bankListView.getAllowedExtensions();
        }
        // Runs on every call, even when the extensions are already cached.
        permissionHelper.requestPermissions(new StorageCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onError(Throwable e) {
        view.hideProgress();
        view.showErrorMessage(AppUtils.getErrorMessage(context, e));
    }

    @Override
    public void onSessionStateChanged(boolean isLogin) {
    }
}
