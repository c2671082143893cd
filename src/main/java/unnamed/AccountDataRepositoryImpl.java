package unnamed;

import io.reactivex.Observable;

/**
 * The data manager built from the three services; it adds the timed load of an order's
 * precisions.
 */
public class AccountDataRepositoryImpl extends AccountDataRepository {
    public final TraceTransformer.Traces traces = new TraceTransformer.Traces();

    public AccountDataRepositoryImpl(NetworkService networkService, LocalService localService, RemoteConfigManager appDataService) {
        super(networkService, localService, appDataService);
    }

    /**
     * The base, quoted and funding currency precisions of an order, joined by the listener. A
     * given precision is used as it is; a null one is looked up.
     */
    public Observable<PrecisionOptions> loadOrderEntryInfo(String baseCurrency, Integer basePrecision,
                                                           String quotedCurrency, Integer quotedPrecision,
                                                           String fundingCurrency, Integer fundingPrecision,
                                                           String productType, TraceListener listener) {
        return combineThreeValues(baseCurrency, basePrecision, quotedCurrency, quotedPrecision,
                fundingCurrency, fundingPrecision, 1.0, listener).toObservable();
    }
}
