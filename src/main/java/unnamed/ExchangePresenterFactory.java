package unnamed;

public final class ExchangePresenterFactory implements Provider2 {
    public final Provider2<ApiService2> apiProvider;
    public final Provider2<LocalService> localStoreProvider;
    public final Provider2<RealtimeSocketManager> mapperProvider;

    public final Provider2<RemoteConfigManager> sessionProvider;

    /**
     * Builds a new DefaultDataManager per call. Arguments go in the order api, local store,
     * session, mapper.
     */
    @Override
    public final Object get() {
        return new DefaultDataManager(this.apiProvider.get(), this.localStoreProvider.get(), this.sessionProvider.get(), this.mapperProvider.get());
    }

    public ExchangePresenterFactory(Provider2<ApiService2> apiProvider, Provider2<LocalService> localStoreProvider, Provider2<RemoteConfigManager> sessionProvider, Provider2<RealtimeSocketManager> mapperProvider) {
        this.apiProvider = apiProvider;
        this.localStoreProvider = localStoreProvider;
        this.sessionProvider = sessionProvider;
        this.mapperProvider = mapperProvider;
    }
}
