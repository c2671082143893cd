/*
 * Builds a new AccountHistoryInteractor on each get call, using the WalletPresenterImpl its
 * provider returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class SingleFactory implements Provider {
    
    public final Provider<WalletPresenterImpl> walletPresenterProvider;
    
    public SingleFactory(Provider<WalletPresenterImpl> walletPresenterProvider) {
        this.walletPresenterProvider = walletPresenterProvider;
    }
    
    @Override
    public Object get() {
        return
                new AccountHistoryInteractor(this.walletPresenterProvider.get());
    }
}
