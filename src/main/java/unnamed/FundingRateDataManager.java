package unnamed;

import io.reactivex.Single;

/**
 * Data of the funding-rate countdown: the product, fetched again for its next funding figures.
 */
public class FundingRateDataManager extends AccountDataRepository {

    public FundingRateDataManager(NetworkService networkService, LocalService localService, RemoteConfigManager appDataService) {
        super(networkService, localService, appDataService);
    }

    public Single<Product> loadMarket(Product market) {
        return getRemoteApi().getProduct(String.valueOf(market.id));
    }
}
