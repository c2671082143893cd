/*
 * Drives the margin settings screen: it derives the margin mode and funding currency from a loaded
 * trading config, loads the accounts a funding currency is picked from, and tells the view whether
 * funds exist in that currency. tradingSettings must be set before onTradingConfigLoaded runs.
 * onTradingConfigLoaded in turn must run before onMarginModeChanged or updateFundStatus, which
 * read the fields it sets. Accounts come back on the main thread through onAccountsLoaded or
 * onAccountsError.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MarginSettingsPresenter extends BasePresenter<MarginSettingView, MarginSettingsInteractor> implements MarginSettingsContract {
    /**
     * Must be assigned before onTradingConfigLoaded or onMarginModeChanged runs; both read it
     * without a null check.
     */
    public TradeSettings tradingSettings;
    /**
     * Holds a currency code, not a mode: the quoted currency in isolated mode, otherwise
     * defaultCurrency.
     */
    public String marginType;
    public String defaultCurrency;
    /**
     * The margin mode string; the value isolated, compared ignoring case, switches the funding
     * currency to the product's quoted currency.
     */
    public String marginMode;
    public TradingConfig accountSettings;
    public Analytics2 settingsHelper;
    /**
     * Crypto accounts then fiat accounts from the last load that returned any; updateFundStatus
     * checks these.
     */
    public List<WalletAccount> accounts = new ArrayList<>();
    /**
     * The accounts the funding currency is picked from (the same list as accounts).
     */
    public List<WalletAccount> fundingCurrencies = accounts;
    /**
     * Set by DaggerFragmentComponent; the settings screen does not use it (the trading config is loaded and
     * saved through the interactor).
     */
    public FundingPresenter fundingPresenter;
    public String fundingCurrency;
    public String lastFundingCurrency;

    /**
     * Setting the interactor's view to this presenter routes its loading callbacks back here.
     */
    public MarginSettingsPresenter(Context context, MarginSettingsInteractor repository, Analytics2 settingsHelper) {
        this.context = context;
        this.settingsHelper = settingsHelper;
        this.interactor = repository;
        repository.view = this;
    }

    @Override
    public void onTradingConfigLoaded(TradingConfig accountSettings) {
        this.accountSettings = accountSettings;
        // When isMarketType3 holds, the perpetual margin type is used; otherwise the general
        // margin type from the config is used.
        this.marginMode = this.tradingSettings.isMarketType3() ? this.accountSettings.getPerpetualMarginType() : this.accountSettings.getMarginType();
        this.marginType = "isolated".equalsIgnoreCase(this.marginMode) ? this.tradingSettings.getQuotedCurrency() : this.accountSettings.getFundingCurrency();
        this.defaultCurrency = this.accountSettings.getFundingCurrency();
        this.view.setFundingCurrency(this.marginType);
        this.view.updateMarginType(this.marginMode);
        // With active subscriptions, accounts are fetched through the profile, accounts and
        // balances steps. Otherwise an empty response is handled at once, which keeps any accounts
        // already held and re-checks fund status.
        if (hasActiveSubscriptions()) {
            MarginSettingsInteractor settingsInteractor = this.interactor;
            MarginSettingsRepository repository = settingsInteractor.dataManager;
            Disposable disposable = repository.fetchUserProfile()
                    .flatMapSingle(new UserProfileFunction(repository))
                    .doOnSuccess(new UserProfileConsumer(repository))
                    .map(AccountsMapper.INSTANCE)
                    .flatMap(new AccountsFunction(repository))
                    .flatMap(response -> repository.loadBalances(response))
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AccountsLoadedConsumer(settingsInteractor), new AccountsErrorConsumer(settingsInteractor));
            settingsInteractor.subscriptions.add(disposable);
        } else {
            onAccountsLoaded(new AccountsResponse());
        }
        // isMarketType1 markets take the margin trading mode and the config's leverage level.
        // Other markets take infinity settings, with the leverage level already held in
        // tradingSettings.
        if (this.tradingSettings.isMarketType1()) {
            this.tradingSettings.updateMarginSettings(this.marginMode, this.marginType, this.accountSettings.getMarginTradingMode(), this.accountSettings.leverageLevel);
            this.view.setCurrentMode(this.accountSettings.getMarginTradingMode());
            MarginSettingView marginView = this.view;
            Analytics2 analytics2 = this.settingsHelper;
            UserInfo userInfo = analytics2.analytics.userInfo;
            // A user whose appVendorId equals the japan_vendor_id resource gets JAPAN_LEVEL
            // options; any other user, or no loaded profile, gets DEFAULT_LEVEL.
            marginView.setLeverageOptions(userInfo != null && userInfo.appVendorId == analytics2.context.getResources().getInteger(R.integer.japan_vendor_id)
                    ? Analytics2.JAPAN_LEVEL : Analytics2.DEFAULT_LEVEL, this.accountSettings.leverageLevel);
        } else {
            this.tradingSettings.updateInfinitySettings(this.marginMode, this.marginType, this.accountSettings.getInfinityTradingMode(), this.tradingSettings.getInfinityLeverageLevel());
            // isMarketType2 markets request funding for the base currency under cfd; all other
            // non-type-1 markets use perpetual, each with its own trading mode.
            if (this.tradingSettings.isMarketType2()) {
                this.view.setCurrentMode(this.accountSettings.getInfinityTradingMode());
                this.interactor.setFundingCurrency(this.tradingSettings.getBaseCurrency(), "cfd");
            } else {
                this.view.setCurrentMode(this.accountSettings.getPerpetualTradingMode());
                this.interactor.setFundingCurrency(this.tradingSettings.getBaseCurrency(), "perpetual");
            }
        }
    }

    /**
     * An empty response keeps the earlier accounts, so once filled the list is never cleared here;
     * fund status is then re-checked against whatever accounts are held.
     */
    @Override
    public void onAccountsLoaded(AccountsResponse accounts) {
        this.view.setFundingCurrency(this.marginType);
        if (!accounts.cryptoAccounts.isEmpty() || !accounts.fiatAccounts.isEmpty()) {
            this.accounts.clear();
            this.accounts.addAll(accounts.cryptoAccounts);
            this.accounts.addAll(accounts.fiatAccounts);
            this.view.setFundingCurrencies(this.accounts, this.marginType);
        }
        updateFundStatus();
        this.view.hideLoading();
    }

    @Override
    public void onSessionStateChanged(boolean active) {
        if (active) {
            this.interactor.reload();
        }
    }

    /**
     * Switching to isolated while the trading mode is one_direction also changes the view's mode:
     * netout for isMarketType3 markets, two_direction for others. Example: isolated on a product
     * quoted in USD sets marginType to USD; any other mode restores the funding currency from the
     * last loaded config.
     */
    public void onMarginModeChanged(String marginString, String tradingMode) {
        this.marginMode = marginString;
        this.view.updateMarginType(this.marginMode);
        if ("isolated".equalsIgnoreCase(this.marginMode) && "one_direction".equalsIgnoreCase(tradingMode)) {
            if (this.tradingSettings.isMarketType3()) {
                this.view.setCurrentMode("netout");
            } else {
                this.view.setCurrentMode("two_direction");
            }
        }
        this.marginType = "isolated".equalsIgnoreCase(this.marginMode) ? this.tradingSettings.getQuotedCurrency() : this.defaultCurrency;
        this.view.setFundingCurrency(this.marginType);
        updateFundStatus();
    }

    /**
     * Three outcomes: with no accounts, the not-have-fund message is shown. With accounts but none
     * whose currency matches marginType ignoring case, the account-empty message is shown.
     * Otherwise the message is hidden. A null marginType matches nothing, so it leads to the
     * account-empty message.
     */
    public final void updateFundStatus() {
        boolean empty = true;
        if (this.accounts.isEmpty()) {
            this.view.showFundingCurrencyMessage(getString2(R.string.order_entry_settings_message_not_have_fund));
            return;
        }
        if (!this.accounts.isEmpty()) {
            Iterator<WalletAccount> it = this.accounts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WalletAccount account = it.next();
                if (account.currency.equalsIgnoreCase(this.marginType)) {
                    empty = false;
                    break;
                }
            }
        }
        if (empty) {
            this.view.showFundingCurrencyMessage(getString2(R.string.order_entry_settings_message_account_empty));
            return;
        }
        this.view.hideFundingCurrencyMessage();
    }

    /**
     * After the view shows the leverage levels, funding limits are requested for the base
     * currency; results and errors reach interactor consumers on the main thread.
     */
    @Override
    public void onLeverageLimits(List<LeverageLimit> limits) {
        this.view.setLeverageLevels(limits);
        MarginSettingsInteractor settingsInteractor = this.interactor;
        String baseCurrency = this.tradingSettings.getBaseCurrency();
        Disposable disposable = settingsInteractor.dataManager.loadFundingLimits(baseCurrency)
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FundingLimitsConsumer(settingsInteractor), new FundingLimitsErrorConsumer(settingsInteractor), Functions.EMPTY_ACTION);
        settingsInteractor.subscriptions.add(disposable);
    }

    /**
     * Unlike onCurrencyError, which only shows the message, this also hides loading, because it
     * ends the accounts load started in onTradingConfigLoaded.
     */
    @Override
    public void onAccountsError(Throwable throwable) {
        this.view.hideLoading();
        this.view.showMessage(AppUtils.getErrorMessage(this.context, throwable));
    }

    @Override
    public void onCurrencyError(Throwable throwable) {
        this.view.showMessage(AppUtils.getErrorMessage(this.context, throwable));
    }

    @Override
    public void onCurrencySelected(Currency currency) {
        // The gauge shows the order's leverage and quantity, in the selected funding currency.
        this.view.updateInfinityLeverage(this.tradingSettings.getInfinityLeverageLevel(), this.tradingSettings.getInfinityQuantity(), currency);
    }

    /** A string resource, as the leverage gauge's risk-limits text reads it. */
    public String string(int resId) {
        return getString2(resId);
    }
}
