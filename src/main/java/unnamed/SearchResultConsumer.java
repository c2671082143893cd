package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the withdrawal currency's info to the crypto withdrawal screen's presenter.
 */
public final class SearchResultConsumer implements Consumer<Currency> {
    public final SearchPresenter interactor;

    public SearchResultConsumer(SearchPresenter interactor) {
        this.interactor = interactor;
    }

    /**
     * The interactor's view must be a CryptoWithdrawCallback, or the cast throws.
     */
    @Override
    public void accept(Currency currency) {
        ((CryptoWithdrawCallback) interactor.view).onCurrencyLoaded(currency);
    }
}
