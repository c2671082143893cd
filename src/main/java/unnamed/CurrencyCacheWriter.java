/*
 * Stores each received currency cache on the repository's API client, replacing the one it held
 * before.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Keeps a fetched currency list in memory.
 */
public final class CurrencyCacheWriter implements Consumer<CurrencyCache> {
    public final AccountDataRepository repository;

    public CurrencyCacheWriter(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(CurrencyCache value) {
        repository.apiClient.edgeSettings = value;
    }
}
