/*
 * Passes each emitted product to the host presenter's view via showData.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PairSelectedConsumer implements Consumer<Product> {
    public final OrderPresenterHost presenter;

    public PairSelectedConsumer(OrderPresenterHost presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Product pair) {
        presenter.view.showData(pair);
    }
}
