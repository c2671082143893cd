package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The stored (or default) pair code of the trading type: its product is loaded.
 */
public final class PairLoadedConsumer implements Consumer<Object> {
    public final DashboardPresenter presenter;

    public PairLoadedConsumer(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        presenter.loadPair((String) obj, ((MarketDashboardPresenter) presenter.view).tradingType);
    }
}
