package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The history currency is known: it is shown, and its account and first page are loaded.
 */
public final class CurrencyDataConsumer implements Consumer<Currency> {
    public final AccountHistoryInteractor interactor;

    public CurrencyDataConsumer(AccountHistoryInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Currency currency) {
        if (interactor.view != null) {
            interactor.view.showFilter(currency);
        }
        interactor.loadTransactions(currency);
    }
}
