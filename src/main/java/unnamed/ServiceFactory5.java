package unnamed;

public final class ServiceFactory5 implements Provider2 {
    public final Provider2<ApiService2> provider;


    /**
     * Each call creates a new interactor over a freshly provided ApiService2.
     */
    @Override
    public Object get() {
        return new NetworkInteractor(provider.get());
    }

    public ServiceFactory5(Provider2<ApiService2> provider2) {
        this.provider = provider2;
    }
}
