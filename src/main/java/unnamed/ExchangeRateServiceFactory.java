/*
 * Creates an ExchangeRateService on request by pulling one value from each of five injected
 * providers and passing them, in field order, to its constructor.
 */
package unnamed;

import javax.inject.Provider;
import mobi.gartator.helpers.rate.ExchangeRateService;

public final class ExchangeRateServiceFactory implements Provider {
    public final Provider<RemoteConfigManager> apiProvider;
    public final Provider<LocalService> storeProvider;
    public final Provider<NetworkService> mapperProvider;
    public final Provider<RealtimeSocketManager> executorProvider;
    public final Provider<CurrencyUtils.Builder> builderProvider;

    /**
     * Providers are stored as given; their order must match the ExchangeRateService constructor's
     * parameter order, since get passes them positionally.
     */
    public ExchangeRateServiceFactory(Provider<RemoteConfigManager> apiProvider, Provider<LocalService> storeProvider, Provider<NetworkService> mapperProvider, Provider<RealtimeSocketManager> executorProvider, Provider<CurrencyUtils.Builder> builderProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.executorProvider = executorProvider;
        this.builderProvider = builderProvider;
    }

    /**
     * Nothing is cached: each call builds a new service and calls get once on every provider.
     */
    @Override
    public Object get() {
        return new ExchangeRateService(apiProvider.get(), storeProvider.get(), mapperProvider.get(), executorProvider.get(), builderProvider.get());
    }
}
