/*
 * Stores a fetched UserInfo in two places, the data manager and the session cache, so both hold
 * the same object.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Stores the user profile fetched after a login.
 */
public final class ProfileFetchedHandler implements Consumer<UserInfo> {
    public final SessionState session;

    public ProfileFetchedHandler(SessionState session) {
        this.session = session;
    }

    @Override
    public void accept(UserInfo user) {
        session.dataManager.setUserInfo(user);
        session.cache.userInfo = user;
    }
}
