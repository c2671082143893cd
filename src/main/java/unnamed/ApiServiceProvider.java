package unnamed;

import java.util.Objects;

import mobi.gartator.data.remote.api.ApiService;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements Provider2<ApiService> {
    public final Module module;
    public final Provider2<Retrofit> retrofitProvider;

    public ApiServiceProvider(Module module, Provider2<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        Objects.requireNonNull(module);
        return retrofitProvider.get().create(ApiService.class);
    }
}
