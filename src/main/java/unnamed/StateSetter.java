package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Stores a loaded currency list in the cache of an {@code AccountDataRepository}.
 */
public final class StateSetter implements Consumer {

	public final AccountDataRepository target;

	public StateSetter(AccountDataRepository target) {
		// A null list leaves the cached currency list as it was.
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		QexCurrencyList list = (QexCurrencyList) value;
		if (list != null) {
			target.getApiClient().rateSettings = list;
		}
	}
}
