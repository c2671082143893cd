package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Sends the funding currency list to the server again, to refresh it.
 */
public final class WalletSummaryMapper implements Function<StringListValue, Single<StringListValue>> {
    public final AccountDataRepository repository;

    public WalletSummaryMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<StringListValue> apply(StringListValue currencies) {
        return repository.remoteApi.updatePreferences(currencies);
    }
}
