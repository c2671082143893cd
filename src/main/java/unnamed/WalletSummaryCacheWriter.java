package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Keeps the fetched funding currencies in memory.
 */
public final class WalletSummaryCacheWriter implements Consumer<StringListValue> {
    public final AccountDataRepository repository;

    public WalletSummaryCacheWriter(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(StringListValue value) {
        repository.apiClient.values = value;
    }
}
