package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * The drawer menu: shows the account or the guest header and steps through the themes.
 */
public class MainMenuPresenter extends BasePresenter<MainMenuView, MainMenuInteractor> {

    /** The stored theme, read on every start of the menu. */
    public int themeIndex;

    public MainMenuPresenter(Context context, MainMenuInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    public boolean isLoggedIn() {
        return interactor.dataManager.themeSettings.isLoggedIn();
    }

    /**
     * Loaded user: the account header, then the device security checks.
     */
    public void onUserInfoLoaded(UserInfo userInfo) {
        if (view != null) {
            view.showLoggedAccount(userInfo);
            view.runSecurityChecks(userInfo);
        }
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
