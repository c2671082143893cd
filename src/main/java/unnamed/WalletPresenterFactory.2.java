package unnamed;

public final class WalletPresenterFactory implements Provider {
    public final Provider<NetworkService> networkProvider;
    public final Provider<LocalService> localProvider;
    public final Provider<AppDataService> appDataProvider;

    public WalletPresenterFactory(
            Provider<NetworkService> networkProvider, Provider<LocalService> localProvider, Provider<AppDataService> appDataProvider) {
        this.networkProvider = networkProvider;
        this.localProvider = localProvider;
        this.appDataProvider = appDataProvider;
    }

    /**
     * Each call builds a new WalletPresenterImpl, taking network, local and app data services from
     * their providers in that order.
     */
    @Override
    public Object get() {
        return new WalletPresenterImpl(networkProvider.get(), localProvider.get(), appDataProvider.get());
    }
}
