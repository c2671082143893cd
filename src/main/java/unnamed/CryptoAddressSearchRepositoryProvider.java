/*
 * Dependency-injection provider of the repository used by the withdrawal address search.
 */
package unnamed;

import javax.inject.Provider;

public final class CryptoAddressSearchRepositoryProvider implements Provider {

    public final Provider<NetworkService> apiServiceProvider;
    public final Provider<LocalService> localServiceProvider;

    /**
     * The first provider supplies the network service and the second the local service, in the
     * order the repository constructor takes them.
     */
    public CryptoAddressSearchRepositoryProvider(Provider<NetworkService> provider, Provider<LocalService> provider2) {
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
