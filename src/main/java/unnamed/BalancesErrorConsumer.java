package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed balance reload to the wallet interactor.
 */
public final class BalancesErrorConsumer implements Consumer<Throwable> {
    public final WalletInteractor interactor;

    public BalancesErrorConsumer(WalletInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable throwable) {
        interactor.onAccountsError(throwable);
    }
}
