/*
 * Supplies a new DataManagedPresenter on every get call, wired to a NetworkServiceInteractor
 * freshly taken from the wrapped provider.
 */
package unnamed;

import javax.inject.Provider;

public final class DataManagedPresenterProvider implements Provider {
    public final Provider<NetworkServiceInteractor> provider;

    public DataManagedPresenterProvider(Provider<NetworkServiceInteractor> networkProvider) {
        provider = networkProvider;
    }

    @Override
    public Object get() {
        return new DataManagedPresenter(provider.get());
    }
}
