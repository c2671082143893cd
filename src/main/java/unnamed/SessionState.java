package unnamed;

import io.reactivex.Flowable;

import mobi.gartator.data.models.user.LoginResponse;

/**
 * What a SessionManager works on: the cached server data, the local store and the API.
 */
public class SessionState {

    public final RemoteConfigManager cache;

    public final LocalService dataManager;

    /** The same local store, under the name the session countdown uses. */
    public final LocalService store;

    public final NetworkService api;

    public SessionState(RemoteConfigManager cache, LocalService dataManager, NetworkService api) {
        this.cache = cache;
        this.dataManager = dataManager;
        this.store = dataManager;
        this.api = api;
    }

    public LoginResponse getLoginResponse() {
        return dataManager.getLoginResponse();
    }

    /**
     * The stored user; for a guest, the profile a logged-out user gets (AccountDataRepository).
     */
    public UserInfo fetchUserInfo() {
        return dataManager.isLoggedIn() ? dataManager.getUserInfo() : new AccountDataRepository(api, dataManager, cache).fetchUserInfo().blockingGet();
    }

    /**
     * The stored user, once it is there.
     */
    public Flowable<UserInfo> fetchUserObservable() {
        return dataManager.observeUserInfo().toFlowable();
    }
}
