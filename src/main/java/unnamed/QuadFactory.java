/*
 * Builds a new PositionsDataHolder on each get call from four injected providers: the API service,
 * local service, remote config and socket manager. Every call asks each provider again, so whether
 * instances are shared depends on those providers.
 */
package unnamed;

import javax.inject.Provider;

public final class QuadFactory implements Provider {
    
    public final Provider<NetworkService> apiServiceProvider;
    
    public final Provider<LocalService> localServiceProvider;
    
    public final Provider<RemoteConfigManager> remoteConfigProvider;
    
    public final Provider<RealtimeSocketManager> socketManagerProvider;
    
    public QuadFactory(Provider<NetworkService> apiServiceProvider, Provider<LocalService> localServiceProvider,
                       Provider<RemoteConfigManager> remoteConfigProvider,
                       Provider<RealtimeSocketManager> socketManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.localServiceProvider = localServiceProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.socketManagerProvider = socketManagerProvider;
    }
    
    @Override
    public Object get() {
        // The providers are called in constructor order; if one throws, no holder is built.
        return
                new PositionsDataHolder(
                        this.apiServiceProvider.get(),
                        this.localServiceProvider.get(),
                        this.remoteConfigProvider.get(),
                        this.socketManagerProvider.get());
    }
}
