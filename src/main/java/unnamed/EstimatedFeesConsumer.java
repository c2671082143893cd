package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shows the estimated fees of the order on the preview.
 */
public final class EstimatedFeesConsumer implements Consumer<Object> {
    public final ListPresenterHost host;

    public EstimatedFeesConsumer(ListPresenterHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.view.showEstimatedFees((java.util.List<FeeItem>) obj);
    }
}
