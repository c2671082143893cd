package unnamed;

/**
 * Each get builds a new PositionsDataHolder and caches no instance.
 */
public final class QuadFactory implements Provider2 {
    
    public final Provider2<ApiService2> apiServiceProvider;
    
    public final Provider2<LocalService> localServiceProvider;
    
    public final Provider2<RemoteConfigManager> remoteConfigProvider;
    
    public final Provider2<RealtimeSocketManager> socketManagerProvider;
    
    public QuadFactory(Provider2<ApiService2> apiServiceProvider, Provider2<LocalService> localServiceProvider,
                       Provider2<RemoteConfigManager> remoteConfigProvider,
                       Provider2<RealtimeSocketManager> socketManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.localServiceProvider = localServiceProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.socketManagerProvider = socketManagerProvider;
    }
    
    @Override
    public Object get() {
        // Each of the four providers is queried once per call, in the constructor's argument
        // order.
        return
                new PositionsDataHolder(
                        this.apiServiceProvider.get(),
                        this.localServiceProvider.get(),
                        this.remoteConfigProvider.get(),
                        this.socketManagerProvider.get());
    }
}
