package unnamed;

import javax.inject.Provider;
import mobi.gartator.data.remote.api.ApiService;

public final class ApiService2Provider implements Provider<ApiService2> {
    public final Module module;
    public final Provider<ApiService> apiServiceProvider;

    public ApiService2Provider(Module module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ApiService2 get() {
        return new ApiRepositoryImpl(module.context, apiServiceProvider.get());
    }
}
