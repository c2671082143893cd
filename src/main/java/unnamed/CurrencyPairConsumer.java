package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded (account currency, home currency) pair to the presenter.
 */
public final class CurrencyPairConsumer implements Consumer<ValuePair> {
    public final WalletPresenter2 interactor;

    public CurrencyPairConsumer(WalletPresenter2 interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(ValuePair pair) {
        ((FundingContract) interactor.view).onCurrencyPairSelected((Currency) pair.first, (Currency) pair.second);
    }
}
