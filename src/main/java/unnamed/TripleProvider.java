package unnamed;

/**
 * Each get() resolves all three providers and builds a new DataRepository from their current
 * values.
 */
public final class TripleProvider implements Provider2 {

    public final Provider2<ApiService2> apiServiceProvider2;

    public final Provider2<LocalService> localServiceProvider2;

    public final Provider2<RemoteConfigManager> remoteConfigurationServiceProvider2;

    public TripleProvider(Provider2<ApiService2> apiServiceProvider2, Provider2<LocalService> localServiceProvider2, Provider2<RemoteConfigManager> remoteConfigurationServiceProvider2) {
        this.apiServiceProvider2 = apiServiceProvider2;
        this.localServiceProvider2 = localServiceProvider2;
        this.remoteConfigurationServiceProvider2 = remoteConfigurationServiceProvider2;
    }

    @Override
    public Object get() {
        // Argument order must stay API service, local service, then remote config.
        return new DataRepository(apiServiceProvider2.get(), localServiceProvider2.get(), remoteConfigurationServiceProvider2.get());
    }
}
