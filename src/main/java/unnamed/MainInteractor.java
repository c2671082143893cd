/*
 * Fetches the current user off the main thread when a session exists, stores it, and hands it to
 * the presenter on the main thread. With no session, the presenter gets null at once and no
 * request is made.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the signed-in user for the main screen and keeps the stored copy current.
 */
public class MainInteractor extends BaseInteractor<MainPresenter, SessionState> {

    public MainInteractor(SessionState dataManager) {
        this.dataManager = dataManager;
    }

    public void loadData() {
        if (!dataManager.dataManager.isLoggedIn()) {
            view.onUserLoaded(null);
            return;
        }
        subscriptions.add(dataManager.api.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    dataManager.dataManager.setUserInfo(user);
                    // The presenter's cancel path re-checks the account prompts from this
                    // in-memory copy.
                    dataManager.cache.userInfo = user;
                    if (view != null) {
                        view.onUserLoaded(user);
                    }
                }, error -> {
                    if (view != null) {
                        view.onLoadError(error);
                    }
                }));
    }
}
