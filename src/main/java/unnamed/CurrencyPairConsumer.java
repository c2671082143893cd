package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded (account currency, home currency) pair to the presenter.
 */
public final class CurrencyPairConsumer implements Consumer<ValuePair> {
    public final FundingInteractor interactor;

    public CurrencyPairConsumer(FundingInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(ValuePair pair) {
        interactor.view.onCurrencyPairSelected((Currency) pair.first, (Currency) pair.second);
    }
}
