/*
 * A raw Provider that builds a new CompositeRepository on each get. It pulls one instance from
 * each of four injected providers, in the order network service, local service, remote config and
 * realtime socket.
 */
package unnamed;

import javax.inject.Provider;

public final class CompositeFactory implements Provider {
    public final Provider<NetworkService> apiServiceProvider;
    public final Provider<LocalService> localServiceProvider;
    public final Provider<RemoteConfigManager> remoteConfigProvider;
    public final Provider<RealtimeSocketManager> realtimeSocketProvider;

    public CompositeFactory(Provider<NetworkService> apiServiceProvider, Provider<LocalService> localServiceProvider, Provider<RemoteConfigManager> remoteConfigProvider, Provider<RealtimeSocketManager> realtimeSocketProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.localServiceProvider = localServiceProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.realtimeSocketProvider = realtimeSocketProvider;
    }

    @Override
    public final Object get() {
        // Each call asks all four providers again, so whether dependencies are shared depends on
        // how those providers are scoped. The result is typed Object because Provider is used raw.
        return new CompositeRepository(this.apiServiceProvider.get(), this.localServiceProvider.get(), this.remoteConfigProvider.get(), this.realtimeSocketProvider.get());
    }
}
