/*
 * Profile results and session changes from HomeInteractor reach this presenter because the
 * constructor sets it as the interactor's output, and it passes them on to the attached view.
 * Login state is read straight from the data manager's session.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import mobi.gartator.ui.base.BasePresenter;

/**
 * The home screen's header: the signed-in user's name, or the join prompt for a guest.
 */
public class HomePresenter extends BasePresenter<OrderEventListener, HomeInteractor> implements UserInfoResultListener {

    public HomePresenter(HomeInteractor interactor, Context context) {
        this.interactor = interactor;
        this.context = context;
        // Without this, the interactor would have no output and onSuccess would never be called.
        interactor.view = this;
    }

    public boolean isLoggedIn() {
        return interactor.dataManager.getUserSession().isLoggedIn();
    }

    @Override
    public void onSuccess(UserInfo result) {
        if (view == null || result == null) {
            return;
        }
        // A non-empty firstName is used before name; for example, firstName null and name "Trader"
        // shows "Trader", while both empty calls onOrderCleared.
        String name = !TextUtils.isEmpty(result.firstName) ? result.firstName : result.name;
        if (TextUtils.isEmpty(name)) {
            view.onOrderCleared();
        } else {
            view.onOrderMessage(name);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
        if (view != null) {
            view.onOrderToggled(isLoggedIn);
        }
    }
}
