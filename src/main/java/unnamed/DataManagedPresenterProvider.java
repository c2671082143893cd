package unnamed;

public final class DataManagedPresenterProvider implements Provider2 {
    public final Provider2<NetworkServiceInteractor> provider;

    public DataManagedPresenterProvider(Provider2<NetworkServiceInteractor> networkProvider) {
        provider = networkProvider;
    }

    /**
     * Each call builds a new DataManagedPresenter around what the provider returns.
     */
    @Override
    public Object get() {
        return new DataManagedPresenter(provider.get());
    }
}
