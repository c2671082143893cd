package unnamed;

/**
 * Raw Provider2, so get() returns Object and callers must cast.
 */
public final class OrderViewModelProvider implements Provider2 {
    public final Provider2<ApiService2> apiServiceProvider;

    public final Provider2<LocalService> localServiceProvider;

    public final Provider2<RemoteConfigManager> remoteConfigManagerProvider;

    public OrderViewModelProvider(
            Provider2<ApiService2> apiServiceProvider,
            Provider2<LocalService> localServiceProvider,
            Provider2<RemoteConfigManager> remoteConfigManagerProvider) {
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
