package unnamed;

import io.reactivex.functions.Function;

/**
 * With the user profile loaded, loads the user's accounts.
 */
public final class UserProfileFunction implements Function<Object, Object> {
    public final MarginSettingsRepository repository;

    public UserProfileFunction(MarginSettingsRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object userInfo) {
        return repository.fetchAccounts();
    }
}
