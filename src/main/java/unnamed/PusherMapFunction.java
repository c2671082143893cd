package unnamed;

import io.reactivex.functions.Function;

/**
 * Takes the live figures of a watched product's channel event into the product.
 */
public final class PusherMapFunction implements Function<Object, Object> {
    public final ItemRemovalPresenter manager;
    public final Product item;

    /** The figures are taken over as they come: the watchlist's currency does not change them. */
    public PusherMapFunction(ItemRemovalPresenter manager, Product item, String currency) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public Object apply(Object event) {
        return new ChannelUpdateMapper(manager, item).apply(((PusherEvent) event).data);
    }
}
