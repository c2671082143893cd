package unnamed;

import javax.inject.Provider;

public final class NetworkInteractorFactory implements Provider {
    public final Provider<NetworkService> provider;


    /**
     * Each call creates a new interactor over a freshly provided NetworkService.
     */
    @Override
    public Object get() {
        return new NetworkInteractor(provider.get());
    }

    public NetworkInteractorFactory(Provider<NetworkService> provider2) {
        this.provider = provider2;
    }
}
