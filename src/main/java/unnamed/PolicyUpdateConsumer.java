package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Stores a fetched user as the current user and caches it.
 */
public final class PolicyUpdateConsumer implements Consumer {
    public final AccountDataRepository presenter;

    public PolicyUpdateConsumer(AccountDataRepository presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object response) {
        AccountDataRepository presenter = this.presenter;
        UserInfo userInfo = (UserInfo) response;

        // A null response leaves both the current user and the cache unchanged.
        if (userInfo != null) {
            presenter.apiClient.currentUser = userInfo;
            presenter.userSession.cacheUserInfo(userInfo);
        }
    }
}
