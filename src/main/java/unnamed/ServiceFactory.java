/*
 * Provider that builds a new SessionPresenter on each get, from one network service, one local
 * service and one remote-config manager, taken in that order. Whether those are shared instances
 * depends on the providers passed in.
 */
package unnamed;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<NetworkService> networkServiceProvider;
    public final Provider<LocalService> localServiceProvider;
    public final Provider<RemoteConfigManager> remoteConfigProvider;

    public ServiceFactory(Provider<NetworkService> provider, Provider<LocalService> provider2, Provider<RemoteConfigManager> provider3) {
        this.networkServiceProvider = provider;
        this.localServiceProvider = provider2;
        this.remoteConfigProvider = provider3;
    }

    @Override
    public Object get() {
        return new SessionPresenter(this.networkServiceProvider.get(), this.localServiceProvider.get(), this.remoteConfigProvider.get());
    }
}
