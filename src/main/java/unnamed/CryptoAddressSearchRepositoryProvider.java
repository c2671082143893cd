package unnamed;

public final class CryptoAddressSearchRepositoryProvider implements Provider2 {

    public final Provider2<ApiService2> apiServiceProvider;
    public final Provider2<LocalService> localServiceProvider;

    public CryptoAddressSearchRepositoryProvider(Provider2<ApiService2> provider, Provider2<LocalService> provider2) {
        this.apiServiceProvider = provider;
        this.localServiceProvider = provider2;
    }

    /**
     * Each call builds a new repository and pulls fresh values from both providers.
     */
    @Override
    public Object get() {
        return new CryptoAddressSearchRepository(this.apiServiceProvider.get(), this.localServiceProvider.get());
    }
}
