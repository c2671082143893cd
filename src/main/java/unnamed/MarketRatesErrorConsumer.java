package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed market list load on the order preview.
 */
public final class MarketRatesErrorConsumer implements Consumer<Object> {
    public final ListPresenterHost host;

    public MarketRatesErrorConsumer(ListPresenterHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.view.showLoadError((Throwable) obj);
    }
}
