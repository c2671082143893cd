package unnamed;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {

    public final Provider<NetworkService> primaryProvider;
    public final Provider<LocalService> secondaryProvider;

    public ServiceProvider(Provider<NetworkService> primaryProvider, Provider<LocalService> secondaryProvider) {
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
