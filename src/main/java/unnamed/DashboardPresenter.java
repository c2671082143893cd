package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the market dashboard: loads the pair to show, its favourite state and the margin
 * leverage, and reports to the dashboard presenter (MarketDashboardContract).
 */
public class DashboardPresenter extends BaseInteractor<MarketDashboardContract, DashboardRepository> {
    public DashboardPresenter(DashboardRepository repository) {
        this.dataManager = repository;
    }

    private MarketDashboardPresenter dashboard() {
        return (MarketDashboardPresenter) view;
    }

    /**
     * Loads the product of the pair code for the trading type; a pair that is not found or not
     * enabled for the type is reported as unavailable.
     */
    public void loadPair(String pairCode, int tradingType) {
        Disposable disposable = dataManager.getProducts()
                .flatMap(new ProductLookupFunction(dataManager, pairCode, tradingType, true))
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductFoundConsumer(this), new ProductLookupErrorConsumer(this, pairCode));
        disposables.add(disposable);
    }

    /**
     * Loads the shown pair again.
     */
    public void reload() {
        Product pair = dashboard().currentPair;
        if (pair != null) {
            loadPair(pair.currencyPairCode, dashboard().tradingType);
        }
    }

    /**
     * Shows whether the current pair is a favourite.
     */
    public void refreshPairState() {
        Disposable disposable = dataManager.observeFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoritePairsConsumer(this), Throwable::printStackTrace, () -> view.showEmpty());
        disposables.add(disposable);
    }

    /**
     * Shows the stored margin leverage under the margin pair, the default one when none is stored.
     */
    public void refreshTradeMode() {
        Disposable disposable = dataManager.userSession.observeMarginSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> view.setProgress(config.leverageLevel), Throwable::printStackTrace,
                        () -> view.setProgress(TradingConfig.LEVERAGE_LEVEL_DEFAULT));
        disposables.add(disposable);
    }

    public void refreshMarginInfo() {
        refreshTradeMode();
    }
}
