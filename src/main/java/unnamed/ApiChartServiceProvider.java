/*
 * Supplies an ApiChartService by having the Retrofit from the injected provider create it on each
 * get call.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

import mobi.gartator.data.remote.api.ApiChartService;

import retrofit2.Retrofit;

public final class ApiChartServiceProvider implements Provider<ApiChartService> {
    public final Module module;
    public final Provider<Retrofit> retrofitProvider;

    public ApiChartServiceProvider(Module module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiChartService get() {
        // Throws on a null module, which is the module's only use here.
        Objects.requireNonNull(module);
        return retrofitProvider.get().create(ApiChartService.class);
    }
}
