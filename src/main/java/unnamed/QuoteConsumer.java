package unnamed;

public final class QuoteConsumer implements Consumer {

	public final CurrencyPresenter presenter;

	public QuoteConsumer(CurrencyPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object value) {
		// The presenter's callback must be a CurrencyListener, or the cast throws
		// ClassCastException.
		Currency currency = (Currency) value;
		((CurrencyListener) presenter.callback).onCurrencyLoaded(currency);
	}
}
