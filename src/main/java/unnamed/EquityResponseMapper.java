package unnamed;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * Keeps fetched equity data in memory under its request (RemoteConfigManager.balancesByKey), for
 * the cached source to find.
 */
public final class EquityResponseMapper implements Consumer<EquityResponse> {
    public final AccountDataRepository repository;
    public final EquityCardRequest request;

    public EquityResponseMapper(AccountDataRepository repository, EquityCardRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public void accept(EquityResponse data) {
        RemoteConfigManager cache = repository.apiClient;
        if (cache.balancesByKey == null) {
            cache.balancesByKey = new HashMap<>();
        }
        cache.balancesByKey.put(request, data);
    }
}
