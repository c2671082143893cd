package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the margin settings: loads the stored trading config and the leverage limits of
 * the funding currency, and reports to the margin settings presenter.
 */
public class MarginSettingsInteractor extends BaseInteractor<MarginSettingsContract, MarginSettingsRepository> {
    public MarginSettingsInteractor(MarginSettingsRepository repository) {
        this.dataManager = repository;
    }

    public void reload() {
        Disposable disposable = dataManager.loadTradingConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> view.onTradingConfigLoaded(config), error -> view.onAccountsError(error));
        subscriptions.add(disposable);
    }

    /**
     * Stores the edited trading config (margin type, funding currency, leverage, trading mode) as
     * the user's settings; the order entry reads it back when it returns.
     */
    public void saveTradingConfig(TradingConfig config) {
        dataManager.userSession.setMarginTradeSettingObject(config);
    }

    /**
     * Loads the leverage limits of the base currency for a cfd or perpetual market.
     */
    public void setFundingCurrency(String baseCurrency, String marketType) {
        Disposable disposable = dataManager.loadLeverageLimits(baseCurrency, marketType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(limits -> view.onLeverageLimits(limits), error -> view.onCurrencyError(error));
        subscriptions.add(disposable);
    }
}
