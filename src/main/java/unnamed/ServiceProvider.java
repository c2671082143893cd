package unnamed;

public final class ServiceProvider implements Provider2 {

    public final Provider2<ApiService2> primaryProvider;
    public final Provider2<LocalService> secondaryProvider;

    public ServiceProvider(Provider2<ApiService2> primaryProvider, Provider2<LocalService> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    /**
     * Each call builds a new EditBankRepository from whatever the two providers return at that
     * moment.
     */
    @Override
    public Object get() {
        return new EditBankRepository(primaryProvider.get(),
                secondaryProvider.get());
    }
}
