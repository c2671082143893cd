/*
 * Builds an ApiService on each get call, letting the Retrofit the provider supplies create the
 * interface implementation.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

import mobi.gartator.data.remote.api.ApiService;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements Provider<ApiService> {
    public final Module module;
    public final Provider<Retrofit> retrofitProvider;

    public ApiServiceProvider(Module module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        // Fails on a null module before Retrofit is touched; nothing else reads the module.
        Objects.requireNonNull(module);
        return retrofitProvider.get().create(ApiService.class);
    }
}
