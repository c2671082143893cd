/*
 * For each TradeOrder, replaces the presenter's chart load. The previous subscription is disposed
 * and a new load for the order runs on the computation scheduler, with results delivered on the
 * Android main thread to the presenter's chart consumers. The new disposable is kept both in
 * chartSubscription and in the presenter's subscriptions.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class LoadConsumer implements Consumer {
    
    public final DebouncedChartPresenter presenter;
    
    public LoadConsumer(DebouncedChartPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(Object tradeOrder) {
        DebouncedChartPresenter presenter = this.presenter;
        TradeOrder order = (TradeOrder) tradeOrder;
        // Disposing first keeps an older order's chart from arriving after the new one.
        presenter.disposeSubscription(presenter.chartSubscription);
        presenter.chartSubscription =
                ((FeeHelper) presenter.dataManager).loadForOrder(order)
                        .subscribeOn(RxSchedulers.computationScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        // A Single never completes empty, so as a Maybe the complete action stays
                        // unused, as it was written for an empty result.
                        .toMaybe()
                        .subscribe(
                                new ChartDataConsumer(presenter),
                                new ChartDataErrorConsumer(presenter),
                                new ChartCompleteAction(presenter));
        
        // Also tracked in the presenter's shared set of subscriptions alongside its other loads.
        presenter.subscriptions.add(presenter.chartSubscription);
    }
}
