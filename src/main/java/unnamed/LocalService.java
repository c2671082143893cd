/*
 * Declares the app's local store in one interface. Plain settings use synchronous getters and
 * setters, and values that can be absent, such as markets, accounts, leverage limits and user
 * info, come back as a Maybe. Reads that emit a value or fail use Single, and saving settings with
 * a PIN and deleting a user's data return a Completable. The default methods add no storage of
 * their own; they rename abstract methods for the screens and repositories that call them. Two of
 * them, pnlChartCurrency and pnlChartInterval, also reshape the stream they wrap.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import java.util.HashMap;
import java.util.List;
import mobi.gartator.data.models.user.LoginResponse;

/**
 * Local storage of the app: settings, cached server data and the login state.
 */
public interface LocalService {

    /**
     * clear takes no key, unlike deleteUserData, which is scoped to one user id and returns a
     * Completable.
     */
    void clear();
    void setTimeBg(Long time);
    Maybe<CountryList> observeCountryList();
    Maybe<String> observePusherHost();
    int getFilterTypeInMarket();
    /**
     * Takes the same AccountsResponse type as setAccountData, yet the interface reads accounts
     * back only through observeAccountData and its alias getAccounts.
     */
    void setFundingAccountData(AccountsResponse accountData);
    Single<Boolean> observeChartHaptic();

    /** The chart's overlay settings: SMA, EMA, Bollinger bands and Ichimoku (which has none). */
    Single<IntConfig> loadWatchlist();

    Single<EmaConfig> loadMarkets();

    Single<Config> loadTopMovers();

    Single<ErrorResult> loadAnnouncements();

    /** Whether the position-manager tooltip is still to be shown. */
    Single<Boolean> getIsShowTooltipPositionManager();
    void setConfirmPositionMargin(boolean confirmPositionMargin);
    void setMarginTradeSetting(String marginTradeSetting);
    Maybe<AccountsResponse> observeAccountData();
    /**
     * The card flow has its own getter and setter pair for each currency. The swap flow instead
     * uses setExchangeCurrencyInQex / getExchangeCurrencyInQex and setReceiveCurrencyInQex /
     * getReceiveCurrencyInQexRaw, which the Swap defaults wrap.
     */
    void setReceiveCurrencyInQexCard(String currencyCode);
    Single<MacdConfigData> observeMacdConfigData();
    Single<Boolean> observeFpEnabled();
    String getReceiveCurrencyInQexCard();
    void setUserFeeTier(FeeVolumeInfo feeVolumeInfo);
    void setChartHaptic(boolean chartHaptic);
    void setCurrentMarginMarket(String currentMarginMarket);
    Single<String> observeCurrentPerpetualMarket();
    Single<Boolean> observeConfirmClaimPosition();
    Single<RsiConfigData> observeRsiConfig();
    void setHideAllZeroBalances(boolean hideAllZeroBalances);
    String getExchangeCurrencyInQexCard();
    Maybe<StringListValue> observeFundingCurrencyList();
    void setConfirmClaimPosition(boolean confirmClaimPosition);
    Single<Integer> observeOrderType();
    Single<List<Boolean>> observeBooleanList();
    /**
     * The current market is kept per kind: this one, margin, infinity and perpetual each have
     * their own setter and an observeCurrent… Single.
     */
    void setCurrentMarket(String currentMarket);
    void saveBankDisplay(String key, String value);
    void setChartPnlCurrency(String currency);
    void setPnlSettings(PnlSettings pnl);
    Single<Boolean> observeConfirmPositionTakeProfit();
    Single<Boolean> observeConfirmClosePosition();
    void setAnalyticsEnabled(boolean analyticsEnabled);
    void setExchangeCurrencyInQex(String currencyCode);
    Single<Boolean> observeTutorialDashboard();
    boolean getHideAllZeroBalances();

    /** The wallet's "hide zero balances" toggle under the name the wallet screen uses. */
    default boolean isHideZeroBalance() { return getHideAllZeroBalances(); }

    default void setHideZeroBalance(boolean hide) { setHideAllZeroBalances(hide); }
    /** The quick-exchange swap's pay currency (= getExchangeCurrencyInQex). */
    default String getExchangeCurrencyInQexSwap() { return getExchangeCurrencyInQex(); }
    /** The quick-exchange swap's receive currency (= getReceiveCurrencyInQexRaw, set by setReceiveCurrencyInQex). */
    default String getReceiveCurrencyInQexSwap() { return getReceiveCurrencyInQexRaw(); }
    Maybe<String> observeFcmMessage();
    /**
     * Saved per product code; observeChartSetting and its alias fetchOrderBook read it back with
     * the product code plus an applySameCode flag.
     */
    void saveChartSetting(ChartSettings chartSetting, String productCode);
    void setConfirmPositionStoploss(boolean confirmPositionStoploss);
    Single<Boolean> observeTutorialAddress();
    Maybe<List<String>> observeBookmarkMarkets();
    String getExchangeCurrencyInQex();
    void setFpEnabled(boolean flag);
    void setUserInfo(UserInfo userInfo);
    void setEndPoint(String endPoint);
    void setTutorialManageBank(boolean tutorialManageBank);
    /**
     * Limits are keyed by the pair currencyMarketCode and currencyMarket. observeLeverageLimits
     * takes the same pair and returns a Maybe, so a lookup can complete without a list.
     */
    void saveLeverageLimits(List<LeverageLimit> limitList, String currencyMarketCode, String currencyMarket);
    void setFilterTypeInFavorites(int filterTypeInFavorites);
    String getReceiveCurrencyInQexRaw();
    /**
     * Bookmarks can be written as one String here or as a list through saveBookmarkMarketList;
     * observeBookmarkMarkets reads them back as a Maybe list.
     */
    void setBookmarkMarketList(String bookmarkMarketList);
    Single<Integer> observeMarketType();
    void setConfirmOrderStoploss(boolean confirmOrderStoploss);
    boolean isLoggedIn();
    Maybe<String> observePasscode();
    Single<String> observeCurrentMarket();
    void saveLoginResponse(LoginResponse response);
    void saveProductData(CacheItem cacheItem);
    void setPusherKey(String pusherKey);
    int getAppTheme();
    Single<Boolean> observeTutorialPositionManager();
    Long getTimeBg();
    /**
     * getProducts returns this same Maybe. LoadedProductListFilter in this package lets through
     * only items whose market list is non-null and non-empty.
     */
    Maybe<CacheItem> observeProductData();
    Maybe<UserInfo> observeUserInfo();
    LoginResponse getLoginResponse();
    /**
     * A Maybe, so it may complete empty; for that case ListPresenter passes its loaded
     * TradingConfig to blockingGet as the fallback. getTradingConfig returns the same stream.
     */
    Maybe<TradingConfig> observeMarginSetting();
    Maybe<String> observePusherKey();
    void setCountryList(CountryList countryList);
    /**
     * Also written through saveCurrencyList and read back by getCurrencyList as a Maybe; the local
     * currency mappers in this package pass such a cache on unchanged.
     */
    void setCurrencyCache(CurrencyCache currencyList);
    Maybe<Integer> observeChartEquityInterval();
    void setCurrentInfinityMarket(String currentInfinityMarket);
    void setTutorialDashboard(boolean tutorialDashboard);
    Maybe<List<LeverageLimit>> observeLeverageLimits(String currencyMarketCode, String currencyMarket);
    void setPasscode(String passcode);
    Single<Boolean> observeAnalyticsEnabled();
    Single<Boolean> observeHideAllZeroBalances();
    void saveBookmarkMarketList(List<String> productList);
    void setSettingLanguage(String language);
    void setFirstLaunch(boolean firstLaunch);
    void setConfirmOrderTakeProfit(boolean confirmOrderTakeProfit);
    void setMarketTypeKey(int marketTypeKey);
    int getFilterTypeInFavorites();
    void setCurrentPerpetualMarket(String currentPerpetualMarket);
    void setPusherHost(String pusherHost);
    Maybe<CurrencyCache> getCurrencyList();
    Maybe<List<TradeFee>> getTradeFees();
    Maybe<FeeVolumeInfo> getUserFeeTier();
    Single<Boolean> observeDepositWarningDisplayed(String currencyCode);
    void setWalletHideBalance(boolean walletHideBalance);
    void setOrderType(int orderType);
    Single<Boolean> observeConfirmPositionStoploss();
    void setTutorialOrderManager(boolean tutorialOrderManager);
    /**
     * pnlChartInterval wraps this Single and keeps only positive values: a stored 60 passes, while
     * 0 gives an empty Maybe.
     */
    Single<Integer> observeChartPnlInterval();
    Maybe<String> observeEndPoint();
    void saveFundingCurrencyList(StringListValue fundingCurrencyList);
    Single<Boolean> observeTutorialOrderManager();
    boolean isIntercomNotRegistered();
    /**
     * The raw Maybe behind pnlChartCurrency: here a missing currency is plain completion rather
     * than a failure.
     */
    Maybe<String> observeChartPnlCurrency();
    void setAppTheme(int appTheme);
    void setMarginTradeSettingObject(TradingConfig tradingConfig);
    Single<List<Boolean>> observeBooleanListOrderPrice();
    Single<StochRsiConfigData> observeStochRsiConfig();
    void setLoginKey(boolean loggedIn);
    void setFilterTypeInMarket(int filterTypeInMarket);
    Single<Boolean> observeTutorialManageBank();
    void setIntercomNotRegistered();
    void saveQexCurrencyList(QexCurrencyList qexCurrencyList);
    boolean isLiquidFirstLaunch();
    void setConfirmOrderPrice(boolean confirmOrderPrice);
    Single<Boolean> observeLoginState();
    Single<String> observeCurrentMarginMarket();
    void setFcmMessage(String message);
    Maybe<Product> observeMarket(String productCode);
    Maybe<Integer> observeAppTheme();
    void setReceiveCurrencyInQex(String currencyCode);
    Single<BollConfigData> observeBollConfig();
    void setTutorialAddress(boolean tutorialAdress);
    UserInfo getUserInfo();
    boolean isAnalyticsEnabled();
    Single<String> observeLanguage();
    /**
     * A Maybe of the QexCurrencyList type that saveQexCurrencyList takes. LoadCodeMapper in this
     * package splits such a list into crypto wallet or fiat card currencies by side.
     */
    Maybe<QexCurrencyList> getQexCurrencyList();
    Single<Long> observeTimeBg();
    void saveBankInformation(BankInformation bankInformation, String currency);
    Single<Boolean> observeWalletHideBalance();
    void setTutorialSettings(TutorialSettings tutorialSettings);
    void setConfirmationSettings(ConfirmationSettings confirmationSettings);
    void setAccountData(AccountsResponse accountData);
    void setConfirmPositionTakeProfit(boolean confirmPositionTakeProfit);
    void setConfirmOrderQuantity(boolean confirmOrderQuantity);
    void setExchangeCurrencyInQexCard(String currencyCode);
    Completable createSettingsSaver(String pin);
    void setChartPnlInterval(int interval);
    Single<KdjConfigData> observeKdjConfig();
    /**
     * Takes no flag, so it marks a currency rather than setting a value;
     * observeDepositWarningDisplayed reads that mark per currency code.
     */
    void setDepositWarningDisplayed(String currencyCode);
    boolean isWalletHideBalance();
    Single<ChartSettings> observeChartSetting(String productCode, boolean applySameCode);
    Single<MaConfigData> observeMaConfig();
    void setConfirmClosePosition(boolean confirmClosePosition);
    Single<Boolean> observeConfirmPositionMargin();
    void setTradeFees(List<TradeFee> tradeFees);
    void setTutorialPositionManager(boolean tutorialPosition);
    void setChartEquityInterval(int interval);
    Maybe<BankInformation> observeBankInformation(String currency);
    Single<String> observeCurrentInfinityMarket();
    void setRememberMe(boolean rememberMe);
    Completable deleteUserData(String userId);
    UserInfo getRouter();
    boolean isLoginRequired();
    void updateBankName(String bankAccountId, String bankNameDisplay);

    /** AccountDataRepository's names for the stored values. */
    default Maybe<CacheItem> getProducts() { return observeProductData(); }
    default Maybe<AccountsResponse> getAccounts() { return observeAccountData(); }
    default Maybe<TradingConfig> getTradingConfig() { return observeMarginSetting(); }
    default Maybe<StringListValue> getFundingCurrencies() { return observeFundingCurrencyList(); }
    default void update(CacheItem cacheItem) { saveProductData(cacheItem); }
    /**
     * getTotal, shouldRefresh and isBalanceHidden all return the wallet hide-balance flag, and
     * setBalanceHidden and saveBalanceHidden both write it. Every one of these names therefore
     * reads or changes the same value.
     */
    default boolean getTotal() { return isWalletHideBalance(); }
    default boolean shouldRefresh() { return isWalletHideBalance(); }
    default void setBalanceHidden(boolean hidden) { setWalletHideBalance(hidden); }
    default boolean isBalanceHidden() { return isWalletHideBalance(); }
    default void saveBalanceHidden(boolean hidden) { setWalletHideBalance(hidden); }
    default void saveCurrencyList(CurrencyCache currencyList) { setCurrencyCache(currencyList); }
    /** The stored P&L chart currency; fails with NoSuchElementException when none is stored. */
    default Maybe<String> pnlChartCurrency() { return observeChartPnlCurrency().toSingle().toMaybe(); }
    /** The stored P&L chart interval; empty when none is stored (0). */
    default Maybe<Integer> pnlChartInterval() { return observeChartPnlInterval().filter(interval -> interval > 0); }
    /** The chart's indicator settings under the names the chart interactor (OrderPresenter) uses. */
    default Single<MacdConfigData> refreshMarkets() { return observeMacdConfigData(); }
    default Single<StochRsiConfigData> refreshBalances() { return observeStochRsiConfig(); }
    default Single<ChartSettings> fetchOrderBook(String productCode, boolean applySameCode) { return observeChartSetting(productCode, applySameCode); }
    default Single<Boolean> getClaimPositionConfirmation() { return observeConfirmClaimPosition(); }
    /**
     * Writes through setTimeBg, whose value getTimeBg and observeTimeBg return as a Long.
     */
    default void setLastActiveTime(Long time) { setTimeBg(time); }
    /** The equity chart's settings under the names the equity screen uses. */
    default Single<Boolean> getChartHapticSetting() { return observeChartHaptic(); }
    /**
     * Returned without the positive-value filter that pnlChartInterval applies, so the equity
     * interval reaches callers as stored.
     */
    default Maybe<Integer> getEquityChartInterval() { return observeChartEquityInterval(); }
    default void saveEquityChartInterval(int interval) { setChartEquityInterval(interval); }
}
