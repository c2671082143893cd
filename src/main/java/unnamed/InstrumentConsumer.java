package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The base currency of the order, whose minimum order quantity steps the quantity buttons.
 */
public final class InstrumentConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter interactor;

    public InstrumentConsumer(DebouncedChartPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((OrderFormCallback) interactor.view).onInstrument((Currency) obj);
    }
}
