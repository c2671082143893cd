/*
 * Caching step for a loaded accounts result. Each item is cast to AccountsResponse and passed to
 * repository.cacheAccounts, and nothing is returned.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Keeps the loaded accounts in the session cache.
 */
public final class UserProfileConsumer implements Consumer<Object> {
    public final MarginSettingsRepository repository;

    public UserProfileConsumer(MarginSettingsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object accounts) {
        repository.cacheAccounts((AccountsResponse) accounts);
    }
}
