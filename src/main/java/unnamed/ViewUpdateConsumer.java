/*
 * Hands a loaded CurrencyAddress to the presenter's view through showWithdrawal; any other value
 * type fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ViewUpdateConsumer implements Consumer {

    public final DepositCryptoInteractor presenter;

    public ViewUpdateConsumer(final DepositCryptoInteractor p) {
        presenter = p;
    }

    @Override
    public final void accept(final Object o) {
        final CurrencyAddress address = (CurrencyAddress) o;
        presenter.view.showWithdrawal(address);
    }
}
