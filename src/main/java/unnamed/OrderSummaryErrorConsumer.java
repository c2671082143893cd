package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed FIO address lookup (no FIO address yet) reaches the presenter.
 */
public final class OrderSummaryErrorConsumer implements Consumer<Throwable> {
    public final DepositCryptoInteractor interactor;

    public OrderSummaryErrorConsumer(DepositCryptoInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable value) {
        if (interactor.view != null) {
            interactor.view.showCancelError(value);
        }
    }
}
