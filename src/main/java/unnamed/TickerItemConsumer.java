package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A watched product updated by its channel is shown again.
 */
public final class TickerItemConsumer implements Consumer<Object> {
    public final ItemRemovalPresenter manager;

    public TickerItemConsumer(ItemRemovalPresenter manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object product) {
        manager.view.onProductUpdated((Product) product);
    }
}
