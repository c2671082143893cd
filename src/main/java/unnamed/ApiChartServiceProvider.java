package unnamed;

import java.util.Objects;

import mobi.gartator.data.remote.api.ApiChartService;

import retrofit2.Retrofit;

public final class ApiChartServiceProvider implements Provider2<ApiChartService> {
    public final Module module;
    public final Provider2<Retrofit> retrofitProvider;

    public ApiChartServiceProvider(Module module, Provider2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiChartService get() {
        Objects.requireNonNull(module);
        return retrofitProvider.get().create(ApiChartService.class);
    }
}
