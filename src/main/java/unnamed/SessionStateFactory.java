package unnamed;

public final class SessionStateFactory implements Provider2<SessionState> {

    public final Provider2<RemoteConfigManager> cacheProvider;
    public final Provider2<LocalService> localServiceProvider;
    public final Provider2<ApiService2> apiProvider;

    public SessionStateFactory(Provider2<RemoteConfigManager> cacheProvider, Provider2<LocalService> localServiceProvider,
            Provider2<ApiService2> apiProvider) {
        this.cacheProvider = cacheProvider;
        this.localServiceProvider = localServiceProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public SessionState get() {
        return new SessionState(cacheProvider.get(), localServiceProvider.get(), apiProvider.get());
    }
}
