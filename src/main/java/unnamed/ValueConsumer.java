/*
 * Takes a StringListValue from the stream and passes its value list to showAddresses on the
 * presenter's view; other types fail the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ValueConsumer implements Consumer {
    public final PositionPresenter presenter;

    public ValueConsumer(PositionPresenter positionPresenter) {
        this.presenter = positionPresenter;
    }

    @Override
    public final void accept(Object obj) {
        StringListValue fundingCurrencyList = (StringListValue) obj;
        this.presenter.view.showAddresses(fundingCurrencyList.value);
    }
}
