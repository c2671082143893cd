package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the rate from the main currency into the funding currency to the order preview.
 */
public final class ConversionRateConsumer implements Consumer<Object> {
    public final ListPresenterHost host;

    public ConversionRateConsumer(ListPresenterHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.view.showConversionRate((Double) obj);
    }
}
