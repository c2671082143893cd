/*
 * Provider that builds a QuadArgBase from four injected providers, calling each provider's get
 * once per build.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory6 implements Provider {
    public final Provider<RemoteConfigManager> clientProvider;
    public final Provider<NetworkService> accountProvider;
    public final Provider<LocalService> dataProvider;
    public final Provider<RealtimeSocketManager> configProvider;

    /**
     * Arguments map by type: NetworkService to accountProvider, LocalService to dataProvider,
     * RemoteConfigManager to clientProvider, RealtimeSocketManager to configProvider.
     */
    public ProviderFactory6(Provider<NetworkService> provider, Provider<LocalService> provider2, Provider<RemoteConfigManager> provider3, Provider<RealtimeSocketManager> provider4) {
        this.accountProvider = provider;
        this.dataProvider = provider2;
        this.clientProvider = provider3;
        this.configProvider = provider4;
    }

    @Override
    public Object get() {
        // Builds a new QuadArgBase on every call. The argument order must match its
        // constructor.
        return new QuadArgBase(this.accountProvider.get(), this.dataProvider.get(), this.clientProvider.get(), this.configProvider.get());
    }
}
