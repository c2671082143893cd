/*
 * Provider that builds a new DataSourceAdapter on every get() call. It resolves the network,
 * local-service and remote-config dependencies from their providers at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class DataSourceAdapterFactory implements Provider<DataSourceAdapter> {
    public final Provider<NetworkService> apiProvider;
    public final Provider<LocalService> serviceProvider;
    public final Provider<RemoteConfigManager> configProvider;

    public DataSourceAdapterFactory(Provider<NetworkService> provider, Provider<LocalService> storeProvider, Provider<RemoteConfigManager> remoteProvider) {
        apiProvider = provider;
        serviceProvider = storeProvider;
        configProvider = remoteProvider;
    }

    @Override
    public DataSourceAdapter get() {
        return new DataSourceAdapter(apiProvider.get(), serviceProvider.get(), configProvider.get());
    }
}
