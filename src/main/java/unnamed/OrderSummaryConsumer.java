/*
 * Passes a looked-up currency address to the interactor's view, which shows it as a withdrawal.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The FIO address state reaches the presenter.
 */
public final class OrderSummaryConsumer implements Consumer<CurrencyAddress> {
    public final DepositCryptoInteractor interactor;

    public OrderSummaryConsumer(DepositCryptoInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(CurrencyAddress value) {
        // If the view has been detached before the result arrives, the value is dropped.
        if (interactor.view != null) {
            interactor.view.showWithdrawal(value);
        }
    }
}
