/*
 * Rx consumer that passes an emitted list to the interactor's view as an exchange list; the view
 * must be an ExchangeListView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ExchangeListConsumer implements Consumer {
    public final BaseInteractor target;

    @Override
    public final void accept(Object obj) {
        BaseInteractor presenter = this.target;
        ((ExchangeListView) presenter.view).showExchangeList((List) obj);
    }

    public ExchangeListConsumer(BaseInteractor presenterHost) {
        this.target = presenterHost;
    }
}
