/*
 * Passes the developer options loads to the screen: a signed-in user hides the extra setup, and
 * the stored endpoint and pusher settings fill the form. Both callbacks do nothing while no view
 * is attached.
 */
package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public class DeveloperOptionPresenter extends BasePresenter<DeveloperOptionView, DeveloperOptionInteractor> {

    public DeveloperOptionPresenter(Context context, DeveloperOptionInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        // Registers as the interactor's output so DeveloperConfigConsumer's results reach
        // onConfigLoaded.
        interactor.view = this;
    }

    /**
     * With someone signed in, only the backend settings are offered.
     */
    public void onUserInfoLoaded(UserInfo userInfo) {
        if (view != null && userInfo != null) {
            view.hideOtherSetup();
        }
    }

    public void onConfigLoaded(String endpoint, String pusherKey, String pusherHostKey) {
        if (view != null) {
            view.showConfig(endpoint, pusherKey, pusherHostKey);
        }
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
