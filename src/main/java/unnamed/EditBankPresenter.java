package unnamed;

import android.content.Context;

import java.io.File;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the edit bank account screen: keeps the newly captured documents and the result of
 * the amendment (PUT bank_accounts/{id}).
 */
public class EditBankPresenter extends BasePresenter<EditBankView, ModelPresenter> implements EditBankContract {
    public final PermissionHelper permissionHelper;
    public final EditBankMessages messages;
    /** 1: the bank statement, 2: the joint holder's ID document. */
    public int captureTarget;
    public File bankStatementFile;
    public File idDocumentFile;

    public EditBankPresenter(Context context, ModelPresenter interactor, PermissionHelper permissionHelper) {
        this.context = context;
        this.interactor = interactor;
        this.permissionHelper = permissionHelper;
        this.messages = new EditBankMessages(context);
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    @Override
    public void showError(Throwable throwable) {
        if (view != null) {
            view.hideProgress();
            view.showError(AppUtils.getErrorMessage(context, throwable));
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideProgress();
            view.finishWithResult();
        }
    }
}
