package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public class TokenPresenter extends BasePresenter<TokenView, ConfigHolder2> implements ExchangeView2 {

    public String token;
    public AccountStore accountStore;
    public SessionManager loadingController;

    public TokenPresenter(Context context, ConfigHolder2 presenterInteractor, AccountStore accountStore,
                          SessionManager loadingController) {
        this.interactor = presenterInteractor;
        this.interactor.presenter = this;
        this.context = context;
        this.accountStore = accountStore;
        this.loadingController = loadingController;
    }

    /**
     * Turns on remember-me and sets the saved two-factor method to "ga", then reports success.
     */
    @Override
    public void showLoading() {
        loadingController.setRememberMe(true);
        BaseRepository repository = (TokenRepository) interactor.repository;
        UserSettings settings = repository.localStore.getUserSettings();
        // Without stored settings nothing is saved, but success is still reported.
        if (settings != null) {
            settings.setTwoFactorMethod("ga");
            repository.localStore.saveUserSettings(settings);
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
    public void showResult(BaseResponse result) {
        // The token is kept on the presenter as well as shown.
        token = result.getToken();
        view.hideLoading();
        view.showToken(token);
    }

    @Override
    public void onSessionStateChanged(boolean isConnected) {
        // empty method implementation
    }
}
