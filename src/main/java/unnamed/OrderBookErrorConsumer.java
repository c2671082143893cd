package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The stored chart settings could not be read: the chart goes on with the default settings of the
 * product (with the index overlay for a perpetual product).
 */
public final class OrderBookErrorConsumer implements Consumer<Throwable> {
    public final OrderPresenter presenter;
    public final Product product;

    public OrderBookErrorConsumer(OrderPresenter presenter, Product product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        presenter.view.onRangeChanged(new ChartSettings(product.isPerpetual()));
    }
}
