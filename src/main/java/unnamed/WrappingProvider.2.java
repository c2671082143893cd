package unnamed;

public final class WrappingProvider implements Provider {
    public final Provider<NetworkServiceInteractor> provider;

    public WrappingProvider(Provider<NetworkServiceInteractor> networkProvider) {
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
