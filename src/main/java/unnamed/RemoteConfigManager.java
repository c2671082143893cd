/*
 * In-memory cache of server data plus typed readers of remote configuration. Fields hold the last
 * markets, accounts, rates and settings; the setters store a new container holding the argument's
 * entries, and the observe methods wrap sources built with this manager in MaybeCreate. Config
 * getters read a JSON string by key from the shared ActivationPresenter's config and parse it with
 * its Gson, most falling back to an empty list or default object when parsing yields null. Several
 * methods are alternate names that delegate to another method here.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeCreate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds cached server data and reads configuration values from the remote config.
 */
public class RemoteConfigManager {
    public CacheItem marketList;
    public AccountsResponse accounts;
    public AccountsResponse pendingAccounts;
    public AccountsResponse cachedAccounts;
    public int currentPage = -1;
    public boolean loaded = true;
    public boolean refreshing = false;
    public StringListValue values;
    public UserInfo userInfo;
    public QexCurrencyList rateSettings;
    public CurrencyCache edgeSettings;
    public CountryList tradeSettings;
    public SettlementInfo serverSettings;
    public CachedStatusResponse accountInfo;
    public ExchangeRateCache userCache;
    public HashMap<String, Account> ordersById;
    public HashMap<EquityCardRequest, EquityResponse> balancesByKey;
    /**
     * Shared instance supplying the config store and Gson that the remote-config getters read.
     */
    public ActivationPresenter remoteConfig = ActivationPresenter.getInstance();
    public boolean flag;
    /**
     * Created with this manager, whereas ordersById and balancesByKey start null until assigned.
     */
    public HashMap<EquityCardRequest, EquityChartData> equityByRequest = new HashMap<>();

    public void setAccounts(AccountsResponse accountsResponse) {
        // A null argument clears the cache; otherwise a new AccountsResponse receives the
        // argument's fiat and crypto entries, so the cached object is not the caller's instance.
        if (accountsResponse != null) {
            this.accounts = new AccountsResponse();
            this.accounts.fiatAccounts.addAll(accountsResponse.fiatAccounts);
            this.accounts.cryptoAccounts.addAll(accountsResponse.cryptoAccounts);
        } else {
            this.accounts = null;
        }

    }

    public void setValues(StringListValue stringListValue) {
        // Same pattern as setAccounts: null clears, otherwise the entries go into a fresh
        // StringListValue.
        if (stringListValue != null) {
            this.values = new StringListValue();
            this.values.value.addAll(stringListValue.value);
        } else
            this.values = null;
    }

    public void setMarketList(CacheItem CacheItem) {
        // Same pattern: null clears, otherwise the markets are added to a fresh CacheItem.
        if (CacheItem != null) {
            this.marketList = new CacheItem();
            this.marketList.mMarketList.addAll(CacheItem.mMarketList);
        } else
            this.marketList = null;
    }

    public void invalidateAccountInfo(Long cacheValidator) {
        // With no rates cached there is nothing to check; otherwise the cache is dropped when
        // isCacheValid rejects the validator or its rate map is empty.
        if (userCache != null) {
            if (!userCache.isCacheValid(cacheValidator) || userCache.getExchangeRateMap().isEmpty()) {
                userCache = null;
            }
        }
    }

    public Maybe<CacheItem> observeMarkets() {
        // Each call builds a new Maybe around a MarketListSource tied to this manager; MaybeCreate
        // runs the source on each subscription.
        return new MaybeCreate<>(new MarketListSource(this));
    }

    public Maybe<ExchangeRateCache> observeAccountInfo(Long cacheValidator) {
        // The validator is handed to LoadCachedSource along with this manager.
        return new MaybeCreate<>(new LoadCachedSource(this, cacheValidator));
    }

    /** The cached rates of the current window while younger than maxAge (RateCalculation.rateService). */
    public Maybe<ExchangeRateCache> rateQuery(Long maxAge) {
        return observeAccountInfo(maxAge);
    }

    public Maybe<CountryList> observeTradeSettings() {
        return new MaybeCreate<>(new TradeSettingsSource(this));
    }

    public Maybe<CurrencyCache> observeEdgeSettings() {
        return new MaybeCreate<>(new EdgeSettingsSource(this));
    }

    public MaxDecimalConfig getPrecisionHandlingRules() {
        // Reads the same key as getPrecisionHandling and returns only its max-decimal section.
        String json = remoteConfig.config.getString("android_precision_handling");
        return remoteConfig.gson.fromJson(json, DisplayConfig.class).getMaxDecimal();
    }

    public List<String> getKycConfig() {
        // A null parse gives an empty list rather than null.
        String json = remoteConfig.config.getString("android_kyc_config");
        KycSettings kycSettings = remoteConfig.gson.fromJson(json, KycSettings.class);
        if (kycSettings != null) {
            return kycSettings.getValidExtensionFile();
        }
        return new ArrayList<>();
    }

    public ReferralConfig getServerSettings() {
        // Delegates to the ActivationPresenter; getEarnConfig makes the same call.
        return remoteConfig.getReferralConfig();
    }

    public List<String> getFioConfig() {
        // Shares its key with getFioConfigDomains: this returns the deposit restriction list, that
        // one the withdrawal restriction list.
        String json = remoteConfig.config.getString("android_fio_config");
        FioCurrencyRestrictions fioCurrencyRestrictions = remoteConfig.gson.fromJson(json, FioCurrencyRestrictions.class);
        if (fioCurrencyRestrictions != null) {
            return fioCurrencyRestrictions.getFioDepositRestrictCurrencies();
        }
        return new ArrayList<>();
    }

    public List<String> getFioConfigDomains() {
        String json = remoteConfig.config.getString("android_fio_config");
        FioCurrencyRestrictions fioCurrencyRestrictions = remoteConfig.gson.fromJson(json, FioCurrencyRestrictions.class);
        if (fioCurrencyRestrictions != null) {
            return fioCurrencyRestrictions.getFioWithdrawalRestrictCurrencies();
        }
        return new ArrayList<>();
    }

    public ConfigSettings getReservedBalanceConfig() {
        String json = remoteConfig.config.getString("android_reserved_balance_config");
        ConfigSettings reservedBalanceSettings = remoteConfig.gson.fromJson(json, ConfigSettings.class);
        // A null parse gives a ConfigSettings over an empty LinkedHashMap.
        if (reservedBalanceSettings != null) {
            return reservedBalanceSettings;
        }
        return new ConfigSettings(new LinkedHashMap<>());
    }

    public CurrencyTagSettings getEdgeCaseCurrencies() {
        String json = remoteConfig.config.getString("android_edge_case_currencies");
        CurrencyTagSettings currencyTagSettings =
                remoteConfig.gson.fromJson(json, CurrencyTagSettings.class);
        // A null parse gives a freshly built default.
        return currencyTagSettings == null ? new CurrencyTagSettings() : currencyTagSettings;
    }

    public AppConfigResponse getMaintenanceMode() {
        String json = remoteConfig.config.getString("android_maintenance_mode");
        AppConfigResponse appConfigResponse = remoteConfig.gson.fromJson(json, AppConfigResponse.class);
        // A null parse gives a freshly built AppConfigResponse.
        return appConfigResponse == null ? new AppConfigResponse() : appConfigResponse;
    }

    /**
     * A key absent from the style map, or an unset config, gives a default config.
     */
    public DisplayStyleConfig getPrecisionHandling(String key) {
        String json = remoteConfig.config.getString("android_precision_handling");
        DisplayConfig displayConfig = remoteConfig.gson.fromJson(json, DisplayConfig.class);
        if (displayConfig == null) {
            return new DisplayStyleConfig();
        }
        DisplayStyleConfig result = displayConfig.getDisplayStyleMap().get(key);
        return result == null ? new DisplayStyleConfig() : result;
    }

    /** The referral program's rates ("android_referral_program"); read when subscribed. */
    public Single<ReferralSettings> getReferralProgramSetting() {
        return Single.fromCallable(() -> {
            ReferralSettingsResponse response = remoteConfig.gson.fromJson(
                    remoteConfig.config.getString("android_referral_program"), ReferralSettingsResponse.class);
            // Falls back to a default when either the whole response or its referral program
            // section is null.
            return response == null || response.getReferralProgram() == null ? new ReferralSettings() : response.getReferralProgram();
        });
    }

    public RateConfig getRateConfig() {
        String json = remoteConfig.config.getString("android_rate_config");
        RateConfig rate = remoteConfig.gson.fromJson(json, RateConfig.class);
        // A null parse gives a freshly built RateConfig.
        return rate == null ? new RateConfig() : rate;
    }

    public List<String> getLanguageList() {
        String json = remoteConfig.config.getString("android_language_list");
        // The list type comes from LanguageListType's TypeToken, and the parsed result is returned
        // as is.
        return remoteConfig.gson.fromJson(json, new LanguageListType(remoteConfig).getType());
    }

    /**
     * Currencies left out of the wallet lists ("android_hidden_currencies", a JSON list); empty
     * when unset.
     */
    public List<String> getHiddenCurrencies() {
        // An anonymous TypeToken subclass keeps the List<String> element type visible to Gson.
        List<String> hidden = remoteConfig.gson.fromJson(remoteConfig.config.getString("android_hidden_currencies"),
                new com.google.gson.reflect.TypeToken<List<String>>() { }.getType());
        return hidden != null ? hidden : new ArrayList<>();
    }

    /**
     * Pair codes kept off the home market ranking ("android_restrict_pair", a JSON list), upper
     * case; empty when none is set.
     */
    public List<String> getRestrictPair() {
        List<String> pairs = remoteConfig.gson.fromJson(remoteConfig.config.getString("android_restrict_pair"),
                new com.google.gson.reflect.TypeToken<List<String>>() { }.getType());
        List<String> codes = new ArrayList<>();
        if (pairs != null) {
            for (String pair : pairs) {
                // Locale.US keeps upper-casing independent of the device locale, so 'i' stays 'I'
                // under a Turkish locale; ["btcusd"] becomes ["BTCUSD"].
                codes.add(pair.toUpperCase(java.util.Locale.US));
            }
        }
        return codes;
    }

    /** The file extensions the KYC document pick accepts: the KYC config's list. */
    public List<String> getAllowedFileExtension() {
        return getKycConfig();
    }

    /** The earn settings ("android_earn_config"). */
    public ReferralConfig getEarnConfig() {
        return remoteConfig.getReferralConfig();
    }

    /** The cached markets (AccountDataRepository's name for observeMarkets). */
    public Maybe<CacheItem> getProducts() {
        return observeMarkets();
    }

    /** The cached currency list (the edge settings cache). */
    public Maybe<CurrencyCache> getCurrencyList() {
        return observeEdgeSettings();
    }

    /** Price precision by currency pair code, from the cached markets. */
    public java.util.Map<String, Integer> getPrecisionMap() {
        java.util.Map<String, Integer> map = new HashMap<>();
        // Products with a null pair code are skipped, and a repeated code keeps the last product's
        // precision.
        if (marketList != null && marketList.mMarketList != null) {
            for (Product product : marketList.mMarketList) {
                if (product.currencyPairCode != null) map.put(product.currencyPairCode, product.quotedPrecision);
            }
        }
        return map;
    }

    /** The cached rates of the current window while younger than maxAge (AccountDataRepository's name for rateQuery). */
    public Maybe<ExchangeRateCache> ticker(long maxAge) {
        return rateQuery(maxAge);
    }

    /** Keeps the fetched markets (CacheUpdateFunction's name for setMarketList). */
    public void store(CacheItem cacheItem) {
        setMarketList(cacheItem);
    }

    /** The display style for a chart key of the precision handling config (PnlChartPresenter's name for getPrecisionHandling). */
    public DisplayStyleConfig getString(String key) {
        return getPrecisionHandling(key);
    }

    /** The display style for a key of the precision handling config (PositionDetailMapper's and EquityMapFunction's name for getPrecisionHandling). */
    public DisplayStyleConfig getConfig(String key) {
        return getPrecisionHandling(key);
    }
}
