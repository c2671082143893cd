package unnamed;

import mobi.gartator.helpers.rate.ExchangeRateService;

/**
 * Creates a new ExchangeRateService on each get().
 */
public final class ExchangeRateServiceFactory implements Provider2 {
    public final Provider2<RemoteConfigManager> apiProvider;
    public final Provider2<LocalService> storeProvider;
    public final Provider2<ApiService2> mapperProvider;
    public final Provider2<RealtimeSocketManager> executorProvider;
    public final Provider2<CurrencyUtils.Builder> builderProvider;

    public ExchangeRateServiceFactory(Provider2<RemoteConfigManager> apiProvider, Provider2<LocalService> storeProvider, Provider2<ApiService2> mapperProvider, Provider2<RealtimeSocketManager> executorProvider, Provider2<CurrencyUtils.Builder> builderProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.executorProvider = executorProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public Object get() {
        // Arguments go in declaration order: RemoteConfigManager, LocalService, NetworkService,
        // RealtimeSocketManager, then CurrencyUtils.Builder.
        return new ExchangeRateService(apiProvider.get(), storeProvider.get(), mapperProvider.get(), executorProvider.get(), builderProvider.get());
    }
}
