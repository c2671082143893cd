package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed market load. The market list load reports it; a single market's fetch only prints
 * it, and that market keeps the figures it has.
 */
public final class MarketErrorConsumer implements Consumer<Object> {
    public final MarketInteractor presenter;
    public final Product market;

    public MarketErrorConsumer(MarketInteractor presenter) {
        this(presenter, null);
    }

    public MarketErrorConsumer(MarketInteractor presenter, Product market) {
        this.presenter = presenter;
        this.market = market;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        if (market == null) {
            presenter.view.onFailure(error);
        }
    }
}
