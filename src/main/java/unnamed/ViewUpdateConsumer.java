package unnamed;

import io.reactivex.functions.Consumer;

public final class ViewUpdateConsumer implements Consumer {

    public final DepositCryptoInteractor presenter;

    public ViewUpdateConsumer(final DepositCryptoInteractor p) {
        presenter = p;
    }

    @Override
    public final void accept(final Object o) {
        // The presenter's view must implement WithdrawalView; otherwise the cast throws.
        final CurrencyAddress address = (CurrencyAddress) o;
        ((TransactionView) presenter.view).showWithdrawal(address);
    }
}
