/*
 * Hands each loaded PriceLevelsConfig to the interactor's view, which must be an
 * OrderFormCallback; a value or view of any other type makes the cast throw ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the loaded price levels to the order presenter.
 */
public final class PriceLevelsConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter interactor;

    public PriceLevelsConsumer(DebouncedChartPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((OrderFormCallback) interactor.view).onPriceLadder((PriceLevelsConfig) obj);
    }
}
