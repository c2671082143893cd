package unnamed;

public final class NetworkInteractorFactory implements Provider2 {
    public final Provider2<ApiService2> provider;


    /**
     * Each call creates a new interactor over a freshly provided ApiService2.
     */
    @Override
    public Object get() {
        return new NetworkInteractor(provider.get());
    }

    public NetworkInteractorFactory(Provider2<ApiService2> provider2) {
        this.provider = provider2;
    }
}
