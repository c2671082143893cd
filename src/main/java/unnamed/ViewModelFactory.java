/*
 * Provider that builds a new DependencyPresenter from the network service, the local service and
 * the remote config manager, each taken from its provider when get is called, so every call
 * returns a separate instance.
 */
package unnamed;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    public final Provider<NetworkService> networkServiceProvider;
    public final Provider<LocalService> localServiceProvider;
    public final Provider<RemoteConfigManager> configManagerProvider;

    public ViewModelFactory(Provider<NetworkService> networkServiceProvider, Provider<LocalService> localServiceProvider, Provider<RemoteConfigManager> configManagerProvider) {
        this.networkServiceProvider = networkServiceProvider;
        this.localServiceProvider = localServiceProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public Object get() {
        return new DependencyPresenter(networkServiceProvider.get(), localServiceProvider.get(), configManagerProvider.get());
    }
}
