/*
 * Receives the interactor's callbacks for enabling a second sign-in factor and updates the view.
 * showResult keeps the token from the activation response and displays it. showLoading sets the
 * stored user settings' two-factor method to "ga" and reports success. The two error callbacks
 * hide loading and show the error message through different view methods.
 */
package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public class TokenPresenter extends BasePresenter<TokenView, Enable2FAInteractor> implements Enable2FAContract {

    public String secretKey;
    public ClipboardHelper clipboardHelper;
    public SessionManager loadingController;

    public TokenPresenter(Context context, Enable2FAInteractor presenterInteractor, ClipboardHelper clipboardHelper,
                          SessionManager loadingController) {
        this.interactor = presenterInteractor;
        this.interactor.view = this;
        this.context = context;
        this.clipboardHelper = clipboardHelper;
        this.loadingController = loadingController;
    }

    @Override
    public void showLoading() {
        // Despite its name, this callback finishes the enable step: it turns on remember-me, then
        // writes the updated settings back to the session.
        loadingController.setRememberMe(true);
        DualArgBase repository = interactor.dataManager;
        UserInfo userInfo = repository.getUserSession().getUserInfo();
        UserSettings settings = userInfo != null ? userInfo.settings : null;
        // Settings are saved only when both user info and settings exist, but the view is told of
        // success either way.
        if (settings != null) {
            settings.setTwoFactorMethod("ga");
            repository.getUserSession().setUserInfo(userInfo);
        }
        view.hideLoading();
        view.onEnableSuccess();
    }

    @Override
    public void showError(Throwable throwable) {
        view.hideLoading();
        view.showError(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void showFailure(Throwable throwable) {
        view.hideLoading();
        view.showRequestError(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void showResult(GaActivationResponse result) {
        // The token is kept in secretKey as well as shown in the view.
        secretKey = result.getToken();
        view.hideLoading();
        view.showToken(secretKey);
    }

    @Override
    public void onSessionStateChanged(boolean isConnected) {
        // empty method implementation
    }
}
