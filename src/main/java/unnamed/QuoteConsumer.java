package unnamed;

import io.reactivex.functions.Consumer;

public final class QuoteConsumer implements Consumer {

	public final DepositFiatInteractor presenter;

	public QuoteConsumer(DepositFiatInteractor presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object value) {
		// The presenter's callback must be a CurrencyListener, or the cast throws
		// ClassCastException.
		Currency currency = (Currency) value;
		presenter.view.showOrder(currency);
	}
}
