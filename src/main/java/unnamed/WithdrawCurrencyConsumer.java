package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the withdrawal currency's info (minimum, precision) to the fiat withdrawal presenter.
 */
public final class WithdrawCurrencyConsumer implements Consumer<Currency> {
    public final WithdrawFiatInteractor interactor;

    public WithdrawCurrencyConsumer(WithdrawFiatInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Currency currency) {
        if (interactor.view != null) {
            interactor.view.setSettings(currency);
        }
    }
}
