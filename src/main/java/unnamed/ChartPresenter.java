/*
 * Presenter that loads chart data from its model, and fetches one chart remote-first with a local
 * read as fallback. Work runs on the computation scheduler and results are delivered on the
 * Android main thread, and every Disposable is added to subscriptions.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Maybe;

public class ChartPresenter extends BaseInteractor<ChartView2, ChartModel> {
    public ChartPresenter(ChartModel model) {
        this.dataManager = model;
    }

    public void load() {
        Disposable disposable = ((ChartModel) model).getChartData()
          .subscribeOn(RxSchedulers.computationScheduler)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ChartLoadConsumer(this),
            new ChartLoadErrorConsumer(this));
        subscriptions.add(disposable);
    }

    public void fetch(String firstKey, String secondKey) {
        ChartModel model = this.dataManager;
        Maybe cached = model.local.readChart(firstKey, secondKey);
        // concat subscribes to the remote fetch first; a remote success is saved through
        // ChartFetchSaver and, if it passes the filter, firstElement takes it and the local read
        // is never subscribed. A remote value the filter rejects lets the local read be tried
        // next, while a remote error ends the chain in printStackTrace.
        Disposable disposable = Maybe.concat(model.remote.fetchChart(firstKey, secondKey)
            .doOnSuccess(new ChartFetchSaver(model, firstKey, secondKey)).toMaybe(), cached)
          .filter(ChartResultFilter.INSTANCE)
          .firstElement()
          .subscribeOn(RxSchedulers.computationScheduler)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ChartResultConsumer(this), Throwable::printStackTrace);
        subscriptions.add(disposable);
    }
}
