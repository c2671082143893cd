package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A product updated by its channel is shown again in the list.
 */
public final class ChannelUpdateConsumer implements Consumer<Object> {
    public final MarketInteractor interactor;

    public ChannelUpdateConsumer(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((MarketFilterPresenter) interactor.view).showProduct((Product) obj);
    }
}
