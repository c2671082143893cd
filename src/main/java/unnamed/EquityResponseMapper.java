package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Keeps fetched equity data in memory under its request, for the cached source to find.
 */
public final class EquityResponseMapper implements Consumer<EquityChartData> {
    public final AccountDataRepository repository;
    public final EquityRequestData request;

    public EquityResponseMapper(AccountDataRepository repository, EquityRequestData request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public void accept(EquityChartData data) {
        repository.apiClient.equityByRequest.put(request, data);
    }
}
