/*
 * Provider that builds a new PriceLadderCalculator on every get call, taking the network service,
 * local service, remote config manager and realtime socket manager from their own providers at
 * that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class PriceLadderCalculatorFactory implements Provider {
    public final Provider<NetworkService> networkServiceProvider;
    public final Provider<LocalService> localServiceProvider;
    public final Provider<RemoteConfigManager> appDataServiceProvider;
    public final Provider<RealtimeSocketManager> socketManagerProvider;

    public PriceLadderCalculatorFactory(Provider<NetworkService> provider, Provider<LocalService> provider2, Provider<RemoteConfigManager> provider3, Provider<RealtimeSocketManager> provider4) {
        this.networkServiceProvider = provider;
        this.localServiceProvider = provider2;
        this.appDataServiceProvider = provider3;
        this.socketManagerProvider = provider4;
    }

    @Override
    public Object get() {
        // Each call asks every provider again, so whether instances are shared depends on how
        // those providers are scoped.
        return new PriceLadderCalculator(this.networkServiceProvider.get(), this.localServiceProvider.get(), this.appDataServiceProvider.get(), this.socketManagerProvider.get());
    }
}
