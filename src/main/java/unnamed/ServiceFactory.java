package unnamed;

public final class ServiceFactory implements Provider2 {
    public final Provider2<ApiService2> networkServiceProvider;
    public final Provider2<LocalService> localServiceProvider;
    public final Provider2<RemoteConfigManager> remoteConfigProvider;

    public ServiceFactory(Provider2<ApiService2> provider, Provider2<LocalService> provider2, Provider2<RemoteConfigManager> provider3) {
        this.networkServiceProvider = provider;
        this.localServiceProvider = provider2;
        this.remoteConfigProvider = provider3;
    }

    @Override
    public Object get() {
        // Builds a new SessionPresenter on each call, fetching all three dependencies fresh from
        // their providers.
        return new SessionPresenter(this.networkServiceProvider.get(), this.localServiceProvider.get(), this.remoteConfigProvider.get());
    }
}
