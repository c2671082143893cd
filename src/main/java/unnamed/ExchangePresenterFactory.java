/*
 * Provider that builds a new DefaultDataManager on each get call from four injected providers.
 */
package unnamed;

import javax.inject.Provider;

public final class ExchangePresenterFactory implements Provider {
    public final Provider<NetworkService> apiProvider;
    public final Provider<LocalService> localStoreProvider;
    public final Provider<RealtimeSocketManager> mapperProvider;

    public final Provider<RemoteConfigManager> sessionProvider;

    @Override
    public final Object get() {
        // The arguments follow the constructor order, not the field order: the session provider's
        // value goes third and the mapper's fourth. Each provider is called once per get, so
        // whether dependencies are shared depends on those providers.
        return new DefaultDataManager(this.apiProvider.get(), this.localStoreProvider.get(), this.sessionProvider.get(), this.mapperProvider.get());
    }

    public ExchangePresenterFactory(Provider<NetworkService> apiProvider, Provider<LocalService> localStoreProvider, Provider<RemoteConfigManager> sessionProvider, Provider<RealtimeSocketManager> mapperProvider) {
        this.apiProvider = apiProvider;
        this.localStoreProvider = localStoreProvider;
        this.sessionProvider = sessionProvider;
        this.mapperProvider = mapperProvider;
    }
}
