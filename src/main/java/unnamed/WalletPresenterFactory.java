/*
 * Provider that builds a new WithdrawCryptoRepository on every get() from a NetworkService, a
 * LocalService and a RemoteConfigManager, taking each from its injected provider in the order of
 * the repository's constructor arguments.
 */
package unnamed;

import javax.inject.Provider;

public final class WalletPresenterFactory implements Provider {
    public final Provider<NetworkService> walletProvider;
    public final Provider<LocalService> balanceProvider;
    public final Provider<RemoteConfigManager> feeProvider;

    public WalletPresenterFactory(Provider<NetworkService> walletProvider,
                                  Provider<LocalService> balanceProvider,
                                  Provider<RemoteConfigManager> feeProvider) {
        this.walletProvider = walletProvider;
        this.balanceProvider = balanceProvider;
        this.feeProvider = feeProvider;
    }

    @Override
    public Object get() {
        return new WithdrawCryptoRepository(
                this.walletProvider.get(),
                this.balanceProvider.get(),
                this.feeProvider.get()
        );
    }
}
