package unnamed;

public final class DataSourceAdapterFactory implements Provider2<DataSourceAdapter> {
    public final Provider2<ApiService2> apiProvider;
    public final Provider2<LocalService> serviceProvider;
    public final Provider2<RemoteConfigManager> configProvider;

    public DataSourceAdapterFactory(Provider2<ApiService2> provider, Provider2<LocalService> storeProvider, Provider2<RemoteConfigManager> remoteProvider) {
        apiProvider = provider;
        serviceProvider = storeProvider;
        configProvider = remoteProvider;
    }

    @Override
    public DataSourceAdapter get() {
        // Builds a new adapter on every call and takes each dependency from its provider at that
        // moment. Nothing is cached here.
        return new DataSourceAdapter(apiProvider.get(), serviceProvider.get(), configProvider.get());
    }
}
