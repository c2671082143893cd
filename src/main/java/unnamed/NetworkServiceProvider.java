/*
 * Supplies a NetworkService for injection: each get() builds a new ApiRepositoryImpl from the
 * module's context and an ApiService taken from the given provider.
 */
package unnamed;

import javax.inject.Provider;
import mobi.gartator.data.remote.api.ApiService;

public final class NetworkServiceProvider implements Provider<NetworkService> {
    public final Module module;
    public final Provider<ApiService> apiServiceProvider;

    public NetworkServiceProvider(Module module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public NetworkService get() {
        // No caching, so every call gives a separate instance.
        return new ApiRepositoryImpl(module.context, apiServiceProvider.get());
    }
}
