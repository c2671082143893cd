package unnamed;

/**
 * Builds a crypto withdrawal repository from the three provider values.
 */
public final class WalletPresenterFactory implements Provider2 {
    public final Provider2<ApiService2> walletProvider;
    public final Provider2<LocalService> balanceProvider;
    public final Provider2<RemoteConfigManager> feeProvider;

    public WalletPresenterFactory(Provider2<ApiService2> walletProvider,
                                  Provider2<LocalService> balanceProvider,
                                  Provider2<RemoteConfigManager> feeProvider) {
        this.walletProvider = walletProvider;
        this.balanceProvider = balanceProvider;
        this.feeProvider = feeProvider;
    }

    /**
     * Each call returns a new repository. The providers are read in argument order.
     */
    @Override
    public Object get() {
        return new WithdrawCryptoRepository(
                this.walletProvider.get(),
                this.balanceProvider.get(),
                this.feeProvider.get()
        );
    }
}
