package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed currency lookup is reported as a load error.
 */
public final class AccountHistoryErrorConsumer implements Consumer<Throwable> {
    public final AccountHistoryInteractor interactor;

    public AccountHistoryErrorConsumer(AccountHistoryInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable throwable) {
        if (interactor.view != null) {
            interactor.view.showLoadError(throwable);
        }
    }
}
