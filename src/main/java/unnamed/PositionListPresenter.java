/*
 * Drives the paged open-positions list. loadPage increments the page number kept in filter.type,
 * updates the view and starts an Rx request through the interactor, with subscribers that are
 * built on that interactor. resetAndLoad, onRefresh and onSessionStateChanged restart from page 1,
 * and hasNextPage answers from the most recently loaded Positions. Most methods dereference filter
 * without a null check, so filter must be set before loading starts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.data.models.position.Positions;
import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the paged open-positions list. filter holds the filter and the current page number.
 */
public class PositionListPresenter
extends BasePresenter<HistoryPositionView, TextPresenter>
implements NextPageProvider,
HistoryPositionContract {
    public List<String> currencies = new ArrayList<String>();
    public Positions positions;
    public PositionFilter filter;

    /**
     * Setting the interactor's view to this presenter wires the pair together, so the interactor
     * reports to the last presenter constructed with it.
     */
    public PositionListPresenter(TextPresenter textPresenter, Context context) {
        this.interactor = textPresenter;
        textPresenter.view = this;
        this.context = context;
    }

    public void resetAndLoad() {
        PositionFilter positionFilter = this.filter;
        // Loads only when a filter with both a key and a name is present; resetting type to 0
        // makes loadPage request page 1.
        if (positionFilter != null && !TextUtils.isEmpty(positionFilter.filterKey) && !TextUtils.isEmpty(this.filter.filterName)) {
            this.filter.type = 0;
            this.loadPage();
        }
    }

    @Override
    public void onEmptyState() {
        this.view.showContent();
        this.view.showEmpty();
        this.view.setRefreshing(true);
    }

    @Override
    public void onEmptyResult() {
        this.view.showContent();
        this.view.showFilters();
        if (this.filter.isActive()) {
            this.view.setRefreshing(true);
            this.view.hideLoading();
        } else {
            this.view.hideLoadMore();
        }
    }

    @Override
    public void onCurrenciesLoaded(List<String> list) {
        this.currencies.clear();
        this.currencies.addAll(list);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        this.view.showContent();
        this.view.showEmpty();
        this.view.setRefreshing(true);
        this.view.showError(AppUtils.getErrorMessage(this.context, throwable));
    }

    @Override
    public void loadPage() {
        // Incrementing before the request means the filter passed below already carries the page
        // to fetch: 0 becomes 1 after a reset, and 1 becomes 2 for the next page.
        ++this.filter.type;
        if (this.filter.isActive()) {
            this.view.showProgress();
        } else {
            this.view.showContent();
            this.view.showRefreshed();
        }
        TextPresenter textPresenter = this.interactor;
        PositionFilter positionFilter = this.filter;
        // The repository call runs on the io scheduler and delivers on the main thread; the start,
        // end, result and error handlers are each built with the interactor.
        Disposable disposable = textPresenter.repository.apiService.getOpenPositions(positionFilter).flatMap(new PositionsMapper(textPresenter)).doOnSubscribe(new PositionsLoadStartHandler(textPresenter)).doFinally(new PositionsLoadEndHandler(textPresenter)).subscribeOn(RxSchedulers.ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new PositionsResultConsumer(textPresenter), new PositionsErrorConsumer(textPresenter));
        // Adding the disposable to the interactor's subscriptions lets it be disposed together
        // with them.
        textPresenter.subscriptions.add(disposable);
    }

    @Override
    public void onPositionsLoaded(Positions positions) {
        // Kept so that hasNextPage can inspect the latest page.
        this.positions = positions;
        this.view.showFilters();
        if (this.filter.isActive()) {
            this.view.setRefreshing(false);
            this.view.showPositions(positions);
        } else {
            this.view.hideLoadMore();
            this.view.showPositionsList(positions);
        }
        this.view.showContent();
    }

    /** The currency picker closed without a new currency: the current one is shown again. */
    public void onFilterUnchanged() {
        this.view.showMessage(this.filter.filterKey);
    }

    /** Pull to refresh: the list loads again from the first page. */
    public void onRefresh() {
        // Unlike resetAndLoad, this reloads without checking filterKey or filterName.
        this.filter.type = 0;
        this.loadPage();
    }

    @Override
    public void onSessionStateChanged(boolean active) {
        if (active) {
            this.resetAndLoad();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        this.view.showError(AppUtils.getErrorMessage(this.context, throwable));
    }

    @Override
    public boolean hasNextPage() {
        // a page with fewer than 20 entries is treated as the last one
        return this.positions != null && !this.positions.isLastPage() && this.positions.positionInfos.size() >= 20;
    }
}
