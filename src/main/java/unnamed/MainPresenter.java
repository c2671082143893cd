package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * The main screen: after the user is loaded it asks for what the account still needs (new terms,
 * a password or 2FA reset, turning 2FA on). "required" prompts cannot be dismissed, "optional"
 * ones can.
 */
public class MainPresenter extends BasePresenter<MainView, MainInteractor> {

    public MainPresenter(Context context, MainInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void onUserLoaded(UserInfo userInfo) {
        if (view == null) {
            return;
        }
        ((LoadingView) view).hideLoading();
        if (userInfo != null) {
            view.showAlert(userInfo);
            checkAccount(userInfo);
        }
    }

    public void onLoadError(Throwable error) {
        if (view != null) {
            ((LoadingView) view).hideLoading();
            ((LoadingView) view).showMessage(AppUtils.getErrorMessage(context, error));
        }
    }

    /**
     * Back from a reset or 2FA screen with the job done: the user is loaded again.
     */
    public void handleResultOk() {
        if (view != null) {
            ((LoadingView) view).showLoading();
            interactor.loadData();
        }
    }

    /**
     * Back without the job done: a prompt that is required comes again.
     */
    public void handleResultCancel() {
        UserInfo userInfo = interactor.dataManager.cache.userInfo;
        if (view != null && userInfo != null) {
            checkAccount(userInfo);
        }
    }

    private void checkAccount(UserInfo userInfo) {
        if (userInfo.isNeedAcceptNewTerms) {
            view.showPrivacyPolicy();
        }
        String passwordStatus = userInfo.forceResetPasswordStatus;
        String tfaStatus = userInfo.forceReset2FAStatus;
        if ("required".equalsIgnoreCase(passwordStatus) || "optional".equalsIgnoreCase(passwordStatus)) {
            view.showResetPasswordDialog("optional".equalsIgnoreCase(passwordStatus));
        } else if ("required".equalsIgnoreCase(tfaStatus) || "optional".equalsIgnoreCase(tfaStatus)) {
            String userId = String.valueOf(userInfo.id);
            if (userInfo.hasTfa()) {
                view.showReset2faDialog(userId, "optional".equalsIgnoreCase(tfaStatus));
            } else {
                view.showEnable2faDialog(userId, "optional".equalsIgnoreCase(tfaStatus));
            }
        }
    }
}
