package unnamed;

/**
 * Every get builds a new ServiceRepository, passing the remote source first and the local service
 * second.
 */
public final class ProviderFactory3
implements Provider2 {
    public final Provider2<RemoteDataSource> firstProvider;
    public final Provider2<LocalService> secondProvider;

    public ProviderFactory3(Provider2<RemoteDataSource> firstProvider, Provider2<LocalService> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        ServiceRepository repository = new ServiceRepository(this.firstProvider.get(), this.secondProvider.get());
        return repository;
    }
}
