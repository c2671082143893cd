/*
 * Builds a new WalletPresenterImpl on each get call from the network service, local service and
 * remote config manager that its three providers supply.
 */
package unnamed;

import javax.inject.Provider;

/**
 * The raw Provider type makes get return Object, so callers must cast the result to
 * WalletPresenterImpl.
 */
public final class WalletPresenterImplFactory implements Provider {
    public final Provider<NetworkService> networkProvider;
    public final Provider<LocalService> localProvider;
    public final Provider<RemoteConfigManager> appDataProvider;

    public WalletPresenterImplFactory(
            Provider<NetworkService> networkProvider, Provider<LocalService> localProvider, Provider<RemoteConfigManager> appDataProvider) {
        this.networkProvider = networkProvider;
        this.localProvider = localProvider;
        this.appDataProvider = appDataProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked anew on every call.
        return new WalletPresenterImpl(networkProvider.get(), localProvider.get(), appDataProvider.get());
    }
}
