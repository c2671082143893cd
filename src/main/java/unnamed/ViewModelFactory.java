package unnamed;

/**
 * Builds a new DependencyPresenter on every get() call from three providers.
 */
public final class ViewModelFactory implements Provider2 {
    public final Provider2<ApiService2> networkServiceProvider;
    public final Provider2<LocalService> localServiceProvider;
    public final Provider2<RemoteConfigManager> configManagerProvider;

    public ViewModelFactory(Provider2<ApiService2> networkServiceProvider, Provider2<LocalService> localServiceProvider, Provider2<RemoteConfigManager> configManagerProvider) {
        this.networkServiceProvider = networkServiceProvider;
        this.localServiceProvider = localServiceProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public Object get() {
        return new DependencyPresenter(networkServiceProvider.get(), localServiceProvider.get(), configManagerProvider.get());
    }
}
