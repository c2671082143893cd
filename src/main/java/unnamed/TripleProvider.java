/*
 * Builds a new DataRepository on each get(), pulling a network service, a local service and a
 * remote config manager from the three injected providers at call time and in that order, so each
 * repository gets whatever instances those providers hand out then.
 */
package unnamed;

import javax.inject.Provider;

public final class TripleProvider implements Provider {

    public final Provider<NetworkService> apiServiceProvider2;

    public final Provider<LocalService> localServiceProvider2;

    public final Provider<RemoteConfigManager> remoteConfigurationServiceProvider2;

    public TripleProvider(Provider<NetworkService> apiServiceProvider2, Provider<LocalService> localServiceProvider2, Provider<RemoteConfigManager> remoteConfigurationServiceProvider2) {
        this.apiServiceProvider2 = apiServiceProvider2;
        this.localServiceProvider2 = localServiceProvider2;
        this.remoteConfigurationServiceProvider2 = remoteConfigurationServiceProvider2;
    }

    @Override
    public Object get() {
        return new DataRepository(apiServiceProvider2.get(), localServiceProvider2.get(), remoteConfigurationServiceProvider2.get());
    }
}
