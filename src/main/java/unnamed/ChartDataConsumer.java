package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Shows the fees of each emitted FeeResponse on the order presenter, the interactor's view.
 */
public final class ChartDataConsumer implements Consumer {
    public final DebouncedChartPresenter owner;

    public ChartDataConsumer(DebouncedChartPresenter debouncedChartPresenter) {
        this.owner = debouncedChartPresenter;
    }

    @Override
    public final void accept(Object obj) {
        FeeResponse feeResponse = (FeeResponse) obj;
        List<FeeItem> fees = (List<FeeItem>) new FeeListMapper((FeeHelper) owner.dataManager).apply(feeResponse);
        ((OrderFormCallback) this.owner.view).showOrderHistory(fees);
    }
}
