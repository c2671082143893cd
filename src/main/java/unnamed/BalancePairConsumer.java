package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The quoted currency and the balance currency, loaded together; the rate between them follows.
 */
public final class BalancePairConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter interactor;

    public BalancePairConsumer(DebouncedChartPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((OrderFormCallback) interactor.view).onBalancePair((ValuePair<Currency, Currency>) obj);
    }
}
