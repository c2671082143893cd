package unnamed;

import io.reactivex.functions.Consumer;

/**
 * No pair could be read for the trading type: the default pair is loaded instead.
 */
public final class PairLoadErrorConsumer implements Consumer<Object> {
    public final DashboardPresenter presenter;
    public final StringBuilder pairBuilder;

    public PairLoadErrorConsumer(DashboardPresenter presenter, StringBuilder pairBuilder) {
        this.presenter = presenter;
        this.pairBuilder = pairBuilder;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
        presenter.loadPair(pairBuilder.toString(), ((MarketDashboardPresenter) presenter.view).tradingType);
    }
}
