package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Keeps a fetched user profile in the store and in memory.
 */
public final class LiveUserProfileCacheWriter implements Consumer<UserInfo> {
    public final AccountDataRepository repository;

    public LiveUserProfileCacheWriter(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(UserInfo value) {
        repository.userSession.setUserInfo(value);
        repository.apiClient.userInfo = value;
    }
}
