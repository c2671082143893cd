package unnamed;

public final class WalletPresenterImplFactory implements Provider2 {
    public final Provider2<ApiService2> networkProvider;
    public final Provider2<LocalService> localProvider;
    public final Provider2<RemoteConfigManager> appDataProvider;

    public WalletPresenterImplFactory(
            Provider2<ApiService2> networkProvider, Provider2<LocalService> localProvider, Provider2<RemoteConfigManager> appDataProvider) {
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
