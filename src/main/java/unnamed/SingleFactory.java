package unnamed;

public final class SingleFactory implements Provider2 {
    
    public final Provider2<WalletPresenterImpl> walletPresenterProvider;
    
    public SingleFactory(Provider2<WalletPresenterImpl> walletPresenterProvider) {
        this.walletPresenterProvider = walletPresenterProvider;
    }
    
    @Override
    public Object get() {
        // Each get creates a new AccountHistoryInteractor, and nothing is cached.
        return
                new AccountHistoryInteractor(this.walletPresenterProvider.get());
    }
}
