package unnamed;

/**
 * Every get() builds a new CompositeRepository from the current value of each provider, in the
 * order api, local, remote config, socket.
 */
public final class CompositeFactory implements Provider2 {
    public final Provider2<ApiService2> apiServiceProvider;
    public final Provider2<LocalService> localServiceProvider;
    public final Provider2<RemoteConfigManager> remoteConfigProvider;
    public final Provider2<RealtimeSocketManager> realtimeSocketProvider;

    public CompositeFactory(Provider2<ApiService2> apiServiceProvider, Provider2<LocalService> localServiceProvider, Provider2<RemoteConfigManager> remoteConfigProvider, Provider2<RealtimeSocketManager> realtimeSocketProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.localServiceProvider = localServiceProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.realtimeSocketProvider = realtimeSocketProvider;
    }

    @Override
    public final Object get() {
        return new CompositeRepository(this.apiServiceProvider.get(), this.localServiceProvider.get(), this.remoteConfigProvider.get(), this.realtimeSocketProvider.get());
    }
}
