package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.gartator.liquid.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Splash logic: applies the developer service settings, refreshes the signed-in user, resolves
 * confirmation links and picks the first screen.
 */
public class StartPresenter extends BasePresenter<StartView, StartInteractor> {

    public UserSession sessionManager;

    /** The in-app message left by a push for this start; an expired empty one when there is none. */
    public InAppMessage inAppMessage;

    public StartPresenter(Context context, StartInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        this.sessionManager = SessionManager.getInstance(context);
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    /**
     * The endpoint and socket settings chosen in the developer options replace the built-in ones
     * before anything connects.
     */
    public void requestSessionStart() {
        interactor.subscriptions.add(interactor.loadServiceSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> {
                    if (view != null && (!TextUtils.isEmpty(settings[0]) || !TextUtils.isEmpty(settings[1]) || !TextUtils.isEmpty(settings[2]))) {
                        view.reinitializeServices(TextUtils.isEmpty(settings[0]) ? null : settings[0], settings[1], settings[2]);
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Refreshes the signed-in user's profile, then lets the screen handle its launch intent; a
     * failed refresh keeps the stored profile.
     */
    public void getUserProfile() {
        if (!sessionManager.isLoggedIn()) {
            view.processIntent();
            return;
        }
        SessionState session = ((SessionManager) sessionManager).session;
        interactor.subscriptions.add(session.api.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    session.dataManager.setUserInfo(user);
                    session.cache.userInfo = user;
                    if (view != null) {
                        view.processIntent();
                    }
                }, error -> {
                    error.printStackTrace();
                    if (view != null) {
                        view.processIntent();
                    }
                }));
    }

    /**
     * Sends a confirmation link to the server; the screen routes on the answer's status (0 when
     * the server could not be reached). The link's host is the web app's; its path and query are
     * asked of the API server the app talks to (the developer options' endpoint, else the main
     * server), as the rest of the app does.
     */
    public void getDeepLink(String url) {
        String endPoint = interactor.loadServiceSettings().blockingGet()[0];
        URI link = URI.create(url);
        String api = URI.create(TextUtils.isEmpty(endPoint) ? context.getString(R.string.main_server) : endPoint)
                .resolve(link.getRawPath().replaceFirst("^/", "") + (link.getRawQuery() == null ? "" : "?" + link.getRawQuery())).toString();
        interactor.subscriptions.add(interactor.requestLink(api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (view != null) {
                        view.routeDeepLink(URI.create(url), code);
                    }
                }, error -> {
                    error.printStackTrace();
                    if (view != null) {
                        view.routeDeepLink(URI.create(url), 0);
                    }
                }));
    }

    /**
     * Takes the in-app message stored for this start; it is shown once.
     */
    public void prepareLaunch() {
        String json = interactor.loadStoredMessage().blockingGet();
        InAppMessage message = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, InAppMessage.class);
        if (message == null) {
            message = new InAppMessage();
            message.isExpired = true;
        } else {
            interactor.dataManager.dataStore.setFcmMessage("");
        }
        inAppMessage = message;
    }

    /**
     * Main, with Welcome on top while nobody is signed in.
     */
    public void openDefaultScreen() {
        view.openAfterSplash(inAppMessage, !sessionManager.isLoggedIn());
    }
}
