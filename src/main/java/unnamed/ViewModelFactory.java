package unnamed;

/**
 * Builds a new DependencyPresenter on every get() call from three providers.
 */
public final class ViewModelFactory implements DependencyProvider {
    public final DependencyProvider<NetworkService> networkServiceProvider;
    public final DependencyProvider<LocalService> localServiceProvider;
    public final DependencyProvider<RemoteConfigManager> configManagerProvider;

    public ViewModelFactory(DependencyProvider<NetworkService> networkServiceProvider, DependencyProvider<LocalService> localServiceProvider, DependencyProvider<RemoteConfigManager> configManagerProvider) {
        this.networkServiceProvider = networkServiceProvider;
        this.localServiceProvider = localServiceProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public Object get() {
        return new DependencyPresenter(networkServiceProvider.get(), localServiceProvider.get(), configManagerProvider.get());
    }
}
