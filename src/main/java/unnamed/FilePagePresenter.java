package unnamed;

import android.Manifest;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

public class FilePagePresenter extends BasePresenter<PresenterView, PagedView>
                            implements ResultListener {
    public PermissionHelper permissions;
    public File primaryFile;
    public File secondaryFile;
    /**
     * -1 means no page has been requested yet.
     */
    public int page = -1;
    public List<String> pages = new ArrayList<>();

    public FilePagePresenter(Context context, PagedView view, PermissionHelper permissions) {
        this.context = context;
        this.permissions = permissions;
        // The view is kept as subscriptions too and gets a back-reference to this presenter.
        subscriptions = view;
        view.presenter = this;
    }

    @Override
    public void onComplete() {
        view.hideProgress();
        view.showCompleted();
        view.finishScreen();
    }

    public void requestPageLoad(int page) {
        this.page = page;
        // Bank names are read once from the bank list view and reused on later calls.
        if(pages.isEmpty()) {
            BankListView bankListView = (BankListView) ((PagedView)subscriptions).bankListView;
            pages = bankListView.banks.getNames();
        }
        // Work continues in the storage-permission callback, which receives this presenter.
        permissions.requestPermission(new StorageCallback(this), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onError(Throwable e) {
        view.hideProgress();
        view.showError(AppUtils.getErrorMessage(context, e));
    }

    @Override
    public void onSessionStateChanged(boolean isLogin) {
    }
}
