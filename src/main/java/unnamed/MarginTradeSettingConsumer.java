package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the stored margin trade setting to the order presenter.
 */
public final class MarginTradeSettingConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter interactor;

    public MarginTradeSettingConsumer(DebouncedChartPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((OrderFormCallback) interactor.view).onLeverageUpdated((TradingConfig) obj);
    }
}
