/*
 * Hands each received currency to the interactor's view through showOrder, so the view must be
 * attached before a value arrives.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class QuoteConsumer implements Consumer {

	public final DepositFiatInteractor presenter;

	public QuoteConsumer(DepositFiatInteractor presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object value) {
		// The currency reaches the presenter (the interactor's view).
		Currency currency = (Currency) value;
		presenter.view.showOrder(currency);
	}
}
