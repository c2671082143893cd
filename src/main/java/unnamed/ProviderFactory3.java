/*
 * Provider that builds a new ServiceRepository on every get() call from the current values of its
 * RemoteDataSource and LocalService providers; nothing is cached here.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory3
implements Provider {
    public final Provider<RemoteDataSource> firstProvider;
    public final Provider<LocalService> secondProvider;

    public ProviderFactory3(Provider<RemoteDataSource> firstProvider, Provider<LocalService> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        ServiceRepository repository = new ServiceRepository(this.firstProvider.get(), this.secondProvider.get());
        return repository;
    }
}
