/*
 * Builds a new SessionState on every get(), asking each provider once in the constructor's order.
 * The one LocalService it receives serves as both dataManager and store.
 */
package unnamed;

import javax.inject.Provider;

public final class SessionStateFactory implements Provider<SessionState> {

    public final Provider<RemoteConfigManager> cacheProvider;
    public final Provider<LocalService> localServiceProvider;
    public final Provider<NetworkService> apiProvider;

    public SessionStateFactory(Provider<RemoteConfigManager> cacheProvider, Provider<LocalService> localServiceProvider,
            Provider<NetworkService> apiProvider) {
        this.cacheProvider = cacheProvider;
        this.localServiceProvider = localServiceProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public SessionState get() {
        return new SessionState(cacheProvider.get(), localServiceProvider.get(), apiProvider.get());
    }
}
