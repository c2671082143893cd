package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed 24h chart fetch is only printed; the product keeps the figures it has.
 */
public final class TickerErrorConsumer implements Consumer<Throwable> {
    public final ItemRemovalPresenter manager;
    public final Product item;

    public TickerErrorConsumer(ItemRemovalPresenter manager, Product item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
    }
}
