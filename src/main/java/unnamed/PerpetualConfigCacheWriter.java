/*
 * Each SettlementInfo the stream emits is stored as serverSettings on the repository's API client,
 * where other code can read it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Keeps the fetched perpetual configuration in memory.
 */
public final class PerpetualConfigCacheWriter implements Consumer<SettlementInfo> {
    public final AccountDataRepository repository;

    public PerpetualConfigCacheWriter(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(SettlementInfo value) {
        // This overwrites any earlier value, so readers always see the latest emission.
        repository.apiClient.serverSettings = value;
    }
}
