/*
 * Casts each received item to Currency and passes its quotingPrecision to setQuotingPrecision on
 * the order presenter's listener, cast to OrderView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class QuotingPrecisionConsumer implements Consumer {
    public final OrderPresenter presenter;

    public QuotingPrecisionConsumer(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Currency currency = (Currency) o;
        ((OrderView) presenter.listener).setQuotingPrecision(currency.quotingPrecision);
    }
}
