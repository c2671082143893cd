package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The rate from the quoted currency into the balance currency.
 */
public final class OrderRateConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter interactor;

    public OrderRateConsumer(DebouncedChartPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((OrderFormCallback) interactor.view).updateExchangeRate((Double) obj);
    }
}
