/*
 * Provider that builds a new PositionsPresenter on every get call. Each call takes a fresh value
 * from each of its three providers, in the order network service, local service, then remote
 * config manager.
 */
package unnamed;

import javax.inject.Provider;

public final class CompositeProvider implements Provider {
    public final Provider<NetworkService> firstProvider;
    public final Provider<LocalService> secondProvider;
    public final Provider<RemoteConfigManager> thirdProvider;
    public CompositeProvider(Provider<NetworkService> firstProvider, Provider<LocalService> secondProvider, Provider<RemoteConfigManager> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        PositionsPresenter dependency = new PositionsPresenter(firstProvider.get(), secondProvider.get(), thirdProvider.get());
        return dependency;
    }

}
