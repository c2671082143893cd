package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The bank details (cached first, then fetched) reach the presenter.
 */
public final class BankDetailsConsumer implements Consumer<BankDetails> {
    public final DepositFiatDetailInteractor interactor;

    public BankDetailsConsumer(DepositFiatDetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(BankDetails details) {
        if (interactor.view != null) {
            interactor.view.onSuccess(details);
        }
    }
}
