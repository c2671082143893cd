package unnamed;

import javax.inject.Provider;

/**
 * Raw Provider, so get() returns Object and callers must cast.
 */
public final class OrderViewModelProvider implements Provider {
    public final Provider<NetworkService> apiServiceProvider;

    public final Provider<LocalService> localServiceProvider;

    public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

    public OrderViewModelProvider(
            Provider<NetworkService> apiServiceProvider,
            Provider<LocalService> localServiceProvider,
            Provider<RemoteConfigManager> remoteConfigManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.localServiceProvider = localServiceProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new DashboardRepository, pulling fresh values from all three providers in
        // argument order.
        return new DashboardRepository(apiServiceProvider.get(), localServiceProvider.get(), remoteConfigManagerProvider.get());
    }
}
