/*
 * Raw Provider that builds a ServiceHub from the network service, local store and remote config
 * providers. Being untyped, get() returns Object, so callers must cast the result.
 */
package unnamed;

import javax.inject.Provider;

public final class ServiceHubFactory implements Provider {
    public final Provider<NetworkService> firstProvider;
    public final Provider<LocalService> secondProvider;
    public final Provider<RemoteConfigManager> thirdProvider;

    public ServiceHubFactory(Provider<NetworkService> firstProvider, Provider<LocalService> secondProvider, Provider<RemoteConfigManager> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // Builds a new ServiceHub on every call, asking each provider once, in argument order.
        return new ServiceHub(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
