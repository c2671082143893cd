/*
 * Forwards each received pair to the presenter's callback, cast to an order listener for the call.
 */
package unnamed;

import android.util.Pair;

public final class PairConsumer implements Consumer {

	public final OrderPresenter presenter;

	public PairConsumer(OrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Object value) {
		Pair pair = (Pair) value;
		((OrderListener) presenter.callback).onPairReceived(pair);
	}
}
