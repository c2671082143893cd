/*
 * Stores a loaded user profile in two places, the API client's userInfo field and the user
 * session, so readers of either see the same user.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class UserProfileCacheWriter implements Consumer {
    public final AccountDataRepository presenter;

    public UserProfileCacheWriter(AccountDataRepository presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object response) {
        AccountDataRepository presenter = this.presenter;
        UserInfo userInfo = (UserInfo) response;

        // A null response leaves both stored copies unchanged.
        if (userInfo != null) {
            presenter.apiClient.userInfo = userInfo;
            presenter.userSession.setUserInfo(userInfo);
        }
    }
}
