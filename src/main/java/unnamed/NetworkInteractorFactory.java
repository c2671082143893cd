package unnamed;

import javax.inject.Provider;

public final class NetworkInteractorFactory implements Provider {
    public final Provider<ApiService2> provider;


    /**
     * Each call creates a new interactor over a freshly provided ApiService2.
     */
    @Override
    public Object get() {
        return new NetworkInteractor(provider.get());
    }

    public NetworkInteractorFactory(Provider<ApiService2> provider2) {
        this.provider = provider2;
    }
}
