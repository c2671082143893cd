/*
 * Casts a loaded result to a list of leverage limits and gives it to the presenter's view, which
 * must be an OrderFormCallback or the cast throws.
 */
package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded leverage tiers to the interactor's view.
 */
public final class PriceHistoryConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter presenter;

    public PriceHistoryConsumer(DebouncedChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        ((OrderFormCallback) presenter.view).onLeverageTiers((List<LeverageLimit>) obj);
    }
}
