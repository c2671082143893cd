package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Deleting the bank account failed: the list is restored and the error shown.
 */
public final class BankDeleteErrorConsumer implements Consumer<Throwable> {
    public final ManageBankInteractor interactor;

    public BankDeleteErrorConsumer(ManageBankInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable throwable) {
        interactor.onError(throwable);
        if (interactor.view != null) {
            interactor.view.loadBanks();
        }
    }
}
