/*
 * Keeps the app's settings, session data and cached server data in local preferences and hands
 * them out either as plain values or as RxJava Single, Maybe and Completable streams. Most setters
 * open an editor on store.securePrefs, encrypt both the key name and the value as text, and commit
 * at once. Integers and longs go in as decimal strings, most booleans go through
 * GeneralUtils.commitEncryptedBoolean, and whole objects go through store.putObject. Most stream
 * methods wrap a source object built with this instance, and the create operators invoke that
 * source on each subscription. clear() and deleteUserData wipe only the secure preferences, so
 * values in persistentPrefs and plainPrefs outlive them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.gartator.data.models.user.LoginResponse;

/**
 * Each source object is constructed with this instance, and the fields below are public and
 * non-final, so renaming or retyping a field can reach code outside the methods shown here.
 */
public class AppComponent implements LocalService
{
	/**
	 * Default periods for the overlays; these arrays are mutable and shared, so writing an element
	 * changes the default for every reader.
	 */
	public static final int[] MA_DEFAULT_PERIODS = {7, 25, 100};
	public static final int[] EMA_DEFAULT_PERIODS = {5, 30, 50};
	public static final int[] BOLL_DEFAULT_PARAMS = {20, 2};
	/**
	 * Holds four entries where the other period arrays hold three, so code must not assume the
	 * arrays have equal lengths.
	 */
	public static final int[] WMA_DEFAULT_PERIODS = {20, 60, 120, 30};
	/** The same defaults under the names the indicator-config sources read. */
	public static final int[] DEFAULT_SMA_VALUES = MA_DEFAULT_PERIODS;
	/**
	 * defaults and bandDefaults are the very same array objects as EMA_DEFAULT_PERIODS and
	 * BOLL_DEFAULT_PARAMS, not copies; setting defaults[0] also changes EMA_DEFAULT_PERIODS[0].
	 */
	public static final int[] defaults = EMA_DEFAULT_PERIODS;
	public static final int[] bandDefaults = BOLL_DEFAULT_PARAMS;

	public Context   context;
	/**
	 * Used directly by readCurrencyPairCode, saveLeverageLimits and saveBookmarkMarketList, while
	 * other methods serialise with store.gson. The two come from separate constructor arguments
	 * and need not be the same instance.
	 */
	public Gson      gson;
	public GsonStore store;
	/** The store under the names the indicator-config sources read (= store). */
	public GsonStore storage;
	/**
	 * The constructor sets store, storage and gsonConfig to one object, but each can be reassigned
	 * separately afterwards, and every method here goes through store.
	 */
	public GsonStore gsonConfig;

	public AppComponent(Context c,
	                    Gson gson, GsonStore gsonStore)
	{
		this.context = c;
		this.gson = gson;
		this.store = gsonStore;
		this.storage = gsonStore;
		this.gsonConfig = gsonStore;
	}

	@Override
	public void clear()
	{
		// Only the secure preferences are wiped; persistentPrefs, which holds the first-launch and
		// intercom_not_registered flags, and plainPrefs, which holds chart settings, are left
		// untouched.
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.clear();
		// commit writes synchronously, so the empty store is in place before the method returns
		// and before deleteUserData rewrites its saved server values.
		editor.commit();
	}

	@Override
	public void setTimeBg(Long time) {
		// Unboxing here means a null time throws NullPointerException before anything is written.
		long longValue = time;
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Stored as encrypted decimal text; for example 1500 becomes "1500" before encryption.
		// getTimeBg reads it back through getLong and falls back to 0.
		editor.putString(prefs.encryptor.encrypt("TIME_BG"), prefs.encryptor.encrypt(Long.toString(longValue)));
		editor.commit();
	}

	@Override
	public Maybe<CountryList> observeCountryList() {
		// MaybeCreate calls the source on every subscription, so each subscriber gets the list as
		// stored at that moment, not as it was when this Maybe was built.
		return new MaybeCreate<>(new CountryListSource(this));
	}

	@Override
	public Maybe<String> observePusherHost() {
		return new MaybeCreate<>(new PusherHostSource(this));
	}

	@Override
	public int getFilterTypeInMarket()
	{
		// Written by setFilterTypeInMarket as encrypted decimal text; 0 when the key is absent.
		return store.securePrefs.getInt("filter_type_in_market", 0);
	}

	@Override
	public void setFundingAccountData(AccountsResponse accountData) {
		// Kept under its own key, apart from setAccountData's account_data_key, so the two
		// responses never overwrite each other.
		store.putObject(accountData, "funding_account_data_key");
	}

	/** The chart's SMA overlay settings. */
	@Override
	public Single<IntConfig> loadWatchlist() {
		// Being a Single, a subscriber always receives either a value or an error, never an empty
		// completion as with the Maybe sources.
		return new SingleCreate<>(new SmaConfigSource(this));
	}

	/** The chart's EMA overlay settings. */
	@Override
	public Single<EmaConfig> loadMarkets() {
		return new SingleCreate<>(new EmaConfigSource(this));
	}

	/** The chart's Bollinger band settings. */
	@Override
	public Single<Config> loadTopMovers() {
		return new SingleCreate<>(new BollingerBandConfigSingle(this));
	}

	/** The Ichimoku overlay, which has no settings. */
	@Override
	public Single<ErrorResult> loadAnnouncements() {
		// Built with Single.just, so no preference is read and every subscriber to this Single
		// gets the same ErrorResult instance.
		return Single.just(new ErrorResult());
	}

	/** Whether the position-manager tooltip is still to be shown; true until stored otherwise. */
	@Override
	public Single<Boolean> getIsShowTooltipPositionManager() {
		// fromCallable defers the lookup to each subscription, so a subscriber sees the current
		// flag even if this Single was created earlier.
		return Single.fromCallable(() -> store.securePrefs.getBoolean("tooltip_position_manager", true));
	}

	@Override
	public Single<Boolean> observeChartHaptic() {
		return new SingleCreate<>(new ChartHapticSource(this));
	}

	@Override
	public void setConfirmPositionMargin(boolean confirmPositionMargin) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// The key is encrypted here, but the boolean is passed unencrypted along with the
		// encryptor. No commit is issued in this method; the editor is handed to
		// GeneralUtils.commitEncryptedBoolean, as in the other securePrefs boolean setters built
		// the same way.
		String key = prefs.encryptor.encrypt("setting_confirmation_position_margin");
		GeneralUtils.commitEncryptedBoolean(confirmPositionMargin, prefs.encryptor, editor, key);
	}

	@Override
	public void setMarginTradeSetting(String marginTradeSetting)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Shares its key name with setMarginTradeSettingObject, which writes a TradingConfig
		// through store.putObject instead of plain encrypted text.
		editor.putString(prefs.encryptor.encrypt("margin_trade_setting"), prefs.encryptor.encrypt(marginTradeSetting));
		editor.commit();
	}

	@Override
	public Maybe<AccountsResponse> observeAccountData() {
		return new MaybeCreate<>(new AccountDataSource(this));
	}

	@Override
	public void setReceiveCurrencyInQexCard(String currencyCode)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Card counterpart of setReceiveCurrencyInQex under a separate key;
		// getReceiveCurrencyInQexCard falls back to "BTC" when nothing is stored.
		editor.putString(prefs.encryptor.encrypt("receive_currency_in_qex_card"), prefs.encryptor.encrypt(currencyCode));
		editor.commit();
	}

	@Override
	public Single<MacdConfigData> observeMacdConfigData()
	{
		return new SingleCreate<>(new MacdConfigSource(this));
	}

	@Override
	public Single<Boolean> observeFpEnabled()
	{
		return new SingleCreate<>(new FpEnabledSource(this));
	}

	@Override
	public String getReceiveCurrencyInQexCard()
	{
		return store.securePrefs.getString("receive_currency_in_qex_card", "BTC");
	}

	@Override
	public void setUserFeeTier(FeeVolumeInfo feeVolumeInfo)
	{
		store.putObject(feeVolumeInfo, "user_fee_tier");
	}

	@Override
	public void setChartHaptic(boolean chartHaptic)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("setting_chart_haptic");
		GeneralUtils.commitEncryptedBoolean(chartHaptic, prefs.encryptor, editor, key);
	}

	@Override
	public void setCurrentMarginMarket(String currentMarginMarket) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("current_margin_market"), prefs.encryptor.encrypt(currentMarginMarket));
		editor.commit();
	}

	@Override
	public Single<String> observeCurrentPerpetualMarket()
	{
		return new SingleCreate<>(new CurrentPerpetualMarketSource(this));
	}

	@Override
	public Single<Boolean> observeConfirmClaimPosition()
	{
		return new SingleCreate<>(new ConfirmClaimPositionSource(this));
	}

	@Override
	public Single<RsiConfigData> observeRsiConfig()
	{
		return new SingleCreate<>(new RsiConfigSource(this));
	}

	@Override
	public void setHideAllZeroBalances(boolean hideAllZeroBalances)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("hide_all_zero_balances");
		GeneralUtils.commitEncryptedBoolean(hideAllZeroBalances, prefs.encryptor, editor, key);
	}

	@Override
	public String getExchangeCurrencyInQexCard()
	{
		// Falls back to an empty default, unlike getExchangeCurrencyInQex, which falls back to
		// "USD".
		return store.securePrefs.getString("exchange_currency_in_qex_card", "");
	}

	@Override
	public Maybe<StringListValue> observeFundingCurrencyList()
	{
		return new MaybeCreate<>(new FundingCurrencyListSource(this));
	}

	@Override
	public void setConfirmClaimPosition(boolean confirmClaimPosition) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("setting_confirmation_claim_position");
		GeneralUtils.commitEncryptedBoolean(confirmClaimPosition, prefs.encryptor, editor, key);
	}

	@Override
	public Single<Integer> observeOrderType()
	{
		return new SingleCreate<>(new OrderTypeSource(this));
	}

	@Override
	public Single<List<Boolean>> observeBooleanList()
	{
		// Both flags are read now, when this method is called, not at subscription, so a Single
		// kept and subscribed later still reports the values from creation time. Index 0 is the
		// order stop-loss confirmation and index 1 the take-profit one; each is true when unset.
		final List<Boolean> booleanList = new ArrayList<Boolean>();
		booleanList.add(Boolean.valueOf(store.securePrefs.getBoolean("setting_confirmation_order_stoploss", true)));
		booleanList.add(Boolean.valueOf(store.securePrefs.getBoolean("setting_confirmation_order_takeprofit", true)));

		return new SingleCreate<>(new BooleanListSource(booleanList));
	}

	@Override
	public void setCurrentMarket(String currentMarket) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("current_market"), prefs.encryptor.encrypt(currentMarket));
		editor.commit();
	}

	@Override
	public void saveBankDisplay(String key, String value)
	{
		// The whole map is read, changed and written back under one key. For example, saving ("a",
		// "Bank X") into a stored {b=Y} stores {b=Y, a=Bank X}, and saving "a" again replaces its
		// value. A missing map starts as a fresh HashMap.
		HashMap map = store.getObject("bank_display_map_key", HashMap.class);
		if (map == null) {
			map = new HashMap<>();
			map.put(key, value);
		} else {
			map.remove(key);
			map.put(key, value);
		}
		store.putObject(map, "bank_display_map_key");
	}

	@Override
	public void setChartPnlCurrency(String currency)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("chart_pnl_currency"), prefs.encryptor.encrypt(currency));
		editor.commit();
	}

	@Override
	public void setPnlSettings(PnlSettings pnl)
	{
		// A null argument is ignored. Otherwise the three values are committed one after another,
		// so an exception in a later getter leaves the earlier ones already written.
		if (pnl != null) {
			setChartPnlCurrency(pnl.getCurrency());
			setChartPnlInterval(pnl.getInterval());
			setChartEquityInterval(pnl.getEquityInterval());
		}
	}

	@Override
	public Single<Boolean> observeConfirmPositionTakeProfit()
	{
		return new SingleCreate<>(new ConfirmPositionTakeProfitSource(this));
	}

	@Override
	public Single<Boolean> observeConfirmClosePosition()
	{
		return new SingleCreate<>(new ConfirmClosePositionSource(this));
	}

	// The stored value may be a JSON market object; in that case its currency pair code is returned.
	public final String readCurrencyPairCode(String key)
	{
		String value = store.securePrefs.getString(key, "");
		// Only text whose trimmed form begins with { is parsed as JSON. A stored object whose
		// parsed currencyPairCode is BTCUSD yields BTCUSD, while plain text BTCUSD is returned as
		// stored.
		if (!FormatUtils.isNullOrEmpty(value) && value.trim().startsWith("{")) {
			// Malformed JSON after the opening brace makes Gson throw JsonSyntaxException out of
			// this method.
			CurrencyPairData pairData = gson.fromJson(value, CurrencyPairData.class);
			if (pairData != null) {
				// If the parsed object has no currencyPairCode, this returns null rather than the
				// stored text.
				value = pairData.currencyPairCode;
			}
		}
		return value;
	}

	@Override
	public void setAnalyticsEnabled(boolean analyticsEnabled)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// isAnalyticsEnabled reads this key with false as its default, so analytics stays off
		// until this is called with true.
		String key = prefs.encryptor.encrypt("enable_gg_analytics");
		GeneralUtils.commitEncryptedBoolean(analyticsEnabled, prefs.encryptor, editor, key);
	}

	@Override
	public void setExchangeCurrencyInQex(String currencyCode)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Not the card variant: exchange_currency_in_qex_card is a separate key with its own
		// setter and its own default.
		editor.putString(prefs.encryptor.encrypt("exchange_currency_in_qex"), prefs.encryptor.encrypt(currencyCode));
		editor.commit();
	}

	@Override
	public Single<Boolean> observeTutorialDashboard()
	{
		return new SingleCreate<>(new TutorialDashboardSource(this));
	}

	@Override
	public boolean getHideAllZeroBalances()
	{
		return store.securePrefs.getBoolean("hide_all_zero_balances", false);
	}

	@Override
	public Maybe<String> observeFcmMessage()
	{
		return new MaybeCreate<>(new FcmMessageSource(this));
	}

	@Override
	public void saveChartSetting(ChartSettings chartSetting, String productCode)
	{
		// Goes to plainPrefs with an unencrypted key and a JSON value, one entry per product; for
		// example, productCode BTCUSD uses chart_setting_BTCUSD. clear() does not touch these
		// entries.
		SharedPreferences.Editor editor = store.plainPrefs.edit();
		String json = store.gson.toJson(chartSetting);
		editor.putString(String.format("chart_setting_%s", productCode), json);
		// apply() updates memory at once and writes to disk in the background, unlike the commit()
		// used by the secure setters.
		editor.apply();
	}

	@Override
	public void setConfirmPositionStoploss(boolean confirmPositionStoploss) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("setting_confirmation_position_stoploss");
		GeneralUtils.commitEncryptedBoolean(confirmPositionStoploss, prefs.encryptor, editor, key);
	}

	@Override
	public Single<Boolean> observeTutorialAddress()
	{
		return new SingleCreate<>(new TutorialAddressSource(this));
	}

	@Override
	public Maybe<List<String>> observeBookmarkMarkets()
	{
		return new MaybeCreate<>(new BookmarkMarketListSource(this));
	}

	@Override
	public String getExchangeCurrencyInQex()
	{
		return store.securePrefs.getString("exchange_currency_in_qex", "USD");
	}

	@Override
	public void setFpEnabled(boolean flag)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("FP_ENABLE");
		GeneralUtils.commitEncryptedBoolean(flag, prefs.encryptor, editor, key);
	}

	@Override
	public void setUserInfo(UserInfo userInfo) {
		// getUserInfo reads the same key, but getRouter only exposes the user while login_key is
		// true.
		store.putObject(userInfo, "user_info_key");
	}

	@Override
	public void setEndPoint(String endPoint) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// This is one of the three values that deleteUserData carries across clear().
		editor.putString(prefs.encryptor.encrypt("end_point"), prefs.encryptor.encrypt(endPoint));
		editor.commit();
	}

	@Override
	public void setTutorialManageBank(boolean tutorialManageBank)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("tutorial_manage_bank_account");
		GeneralUtils.commitEncryptedBoolean(tutorialManageBank, prefs.encryptor, editor, key);
	}

	@Override
	public void saveLeverageLimits(List<LeverageLimit> limitList, String currencyMarketCode, String currencyMarket) {
		String leverageLimitListJson = gson.toJson(limitList);
		// The key joins both arguments with no separator; for example, "BTC" and "USD" give
		// leverage_limit_listBTCUSD. observeLeverageLimits passes the same pair of arguments to
		// its source.
		store.putString("leverage_limit_list" + currencyMarketCode + currencyMarket, leverageLimitListJson);
	}

	@Override
	public void setFilterTypeInFavorites(int filterTypeInFavorites)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// The int is stored as encrypted decimal text; getFilterTypeInFavorites reads it with 0 as
		// its default.
		editor.putString(prefs.encryptor.encrypt("filter_type_in_favorites"), prefs.encryptor.encrypt(Integer.toString(filterTypeInFavorites)));
		editor.commit();
	}

	@Override
	public String getReceiveCurrencyInQexRaw()
	{
		return store.securePrefs.getString("receive_currency_in_qex", "BTC");
	}

	@Override
	public void setBookmarkMarketList(String bookmarkMarketList) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Stored as given, without checking. saveBookmarkMarketList passes JSON text here, and
		// observeBookmarkMarkets yields a List<String>.
		editor.putString(prefs.encryptor.encrypt("bookmark_market_list"), prefs.encryptor.encrypt(bookmarkMarketList));
		editor.commit();
	}

	@Override
	public Single<Integer> observeMarketType()
	{
		return new SingleCreate<>(new MarketTypeSource(this));
	}

	@Override
	public void setConfirmOrderStoploss(boolean confirmOrderStoploss) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("setting_confirmation_order_stoploss");
		GeneralUtils.commitEncryptedBoolean(confirmOrderStoploss, prefs.encryptor, editor, key);
	}

	@Override
	public boolean isLoggedIn() {
		// Set through setLoginKey. Because the key lives in securePrefs, it reads false after
		// clear().
		return store.securePrefs.getBoolean("login_key", false);
	}

	@Override
	public Maybe<String> observePasscode() {
		return new MaybeCreate<>(new PasscodeSource(this));
	}

	@Override
	public Single<String> observeCurrentMarket()
	{
		return new SingleCreate<>(new CurrentMarketSource(this));
	}

	@Override
	public void saveLoginResponse(LoginResponse response) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// The response is serialised to JSON with store.gson, and the whole JSON text is encrypted
		// as one value; getLoginResponse parses it back with the same Gson.
		String json = store.gson.toJson(response);
		editor.putString(prefs.encryptor.encrypt("login_token"), prefs.encryptor.encrypt(json));
		editor.commit();
	}

	@Override
	public void saveProductData(CacheItem cacheItem) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String json = store.gson.toJson(cacheItem);
		// Same pattern as saveLoginResponse: the cache item is stored as one encrypted JSON value,
		// which observeProductData serves.
		editor.putString(prefs.encryptor.encrypt("product_data_key"), prefs.encryptor.encrypt(json));
		editor.commit();
	}

	@Override
	public void setPusherKey(String pusherKey) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("pusher_key"), prefs.encryptor.encrypt(pusherKey));
		editor.commit();
	}

	@Override
	public int getAppTheme() {
		return store.securePrefs.getInt("app_theme", 2);
	}

	@Override
	public Single<Boolean> observeTutorialPositionManager()
	{
		return new SingleCreate<>(new TutorialPositionManagerSource(this));
	}

	@Override
	public Long getTimeBg() {
		Long defaultValue = 0L;
		return store.securePrefs.getLong("TIME_BG", defaultValue);
	}

	@Override
	public Maybe<CacheItem> observeProductData() {
		return new MaybeCreate<>(new ProductDataSource(this));
	}

	@Override
	public Maybe<UserInfo> observeUserInfo() {
		return new MaybeCreate<>(new UserInfoSingle(this));
	}

	@Override
	public LoginResponse getLoginResponse() {
		// Parsed anew on each call with no cached object, so a later saveLoginResponse is seen at
		// once; clear() removes the stored text.
		String json = store.securePrefs.getString("login_token", "");
		return store.gson.fromJson(json, LoginResponse.class);
	}

	@Override
	public Maybe<TradingConfig> observeMarginSetting()
	{
		return new MaybeCreate<>(new MarginSettingSource(this));
	}

	@Override
	public Maybe<String> observePusherKey()
	{
		return new MaybeCreate<>(new PusherKeySource(this));
	}

	@Override
	public void setCountryList(CountryList countryList) {
		store.putObject(countryList, "country_list_key");
	}

	@Override
	public void setCurrencyCache(CurrencyCache currencyList)
	{
		store.putObject(currencyList, "currency_list");
	}

	@Override
	public Maybe<Integer> observeChartEquityInterval()
	{
		return new MaybeCreate<>(new ChartEquityIntervalSource(this));
	}

	@Override
	public void setCurrentInfinityMarket(String currentInfinityMarket) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("current_infinity_market"), prefs.encryptor.encrypt(currentInfinityMarket));
		editor.commit();
	}

	@Override
	public void setTutorialDashboard(boolean tutorialDashboard) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("tutorial_dashboard");
		GeneralUtils.commitEncryptedBoolean(tutorialDashboard, prefs.encryptor, editor, key);
	}

	@Override
	public Maybe<List<LeverageLimit>> observeLeverageLimits(String currencyMarketCode, String currencyMarket) {
		// The two arguments must match those given to saveLeverageLimits, since together they make
		// up the key suffix.
		return new MaybeCreate<>(new LeverageLimitSource(this, currencyMarketCode, currencyMarket));
	}

	@Override
	public void setPasscode(String passcode) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Held in securePrefs, so clear() and deleteUserData both remove it; it is not among the
		// values deleteUserData restores.
		editor.putString(prefs.encryptor.encrypt("PASSCODE"), prefs.encryptor.encrypt(passcode));
		editor.commit();
	}

	@Override
	public Single<Boolean> observeAnalyticsEnabled()
	{
		return new SingleCreate<>(new AnalyticsEnabledSource(this));
	}

	@Override
	public Single<Boolean> observeHideAllZeroBalances()
	{
		return new SingleCreate<>(new HideAllZeroBalancesSource(this));
	}

	@Override
	public void saveBookmarkMarketList(List<String> productList) {
		// The list is serialised with this.gson into a JSON array, for example
		// ["BTCUSD","ETHUSD"], then stored through setBookmarkMarketList.
		setBookmarkMarketList(gson.toJson(productList));
	}

	@Override
	public void setSettingLanguage(String language) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("setting_language"), prefs.encryptor.encrypt(language));
		editor.commit();
	}

	@Override
	public void setFirstLaunch(boolean firstLaunch) {
		// persistentPrefs is never cleared by this class, so the first-launch flag survives
		// sign-out; isLiquidFirstLaunch reads it with true as its default. apply() writes to disk
		// in the background.
		EncryptedPreferences prefs = store.persistentPrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("liquid.first.launch"), prefs.encryptor.encrypt(Boolean.toString(firstLaunch)));
		editor.apply();
	}

	@Override
	public void setConfirmOrderTakeProfit(boolean confirmOrderTakeProfit) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("setting_confirmation_order_takeprofit");
		GeneralUtils.commitEncryptedBoolean(confirmOrderTakeProfit, prefs.encryptor, editor, key);
	}

	@Override
	public void setMarketTypeKey(int marketTypeKey) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Stored as encrypted decimal text; observeMarketType serves it through its own source.
		editor.putString(prefs.encryptor.encrypt("current_market_type_key"), prefs.encryptor.encrypt(Integer.toString(marketTypeKey)));
		editor.commit();
	}

	@Override
	public int getFilterTypeInFavorites()
	{
		return store.securePrefs.getInt("filter_type_in_favorites", 0);
	}

	@Override
	public void setCurrentPerpetualMarket(String currentPerpetualMarket) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("current_perpetual_market"), prefs.encryptor.encrypt(currentPerpetualMarket));
		editor.commit();
	}

	@Override
	public void setPusherHost(String pusherHost) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("pusher_host_key"), prefs.encryptor.encrypt(pusherHost));
		editor.commit();
	}

	@Override
	public Maybe<CurrencyCache> getCurrencyList()
	{
		return new MaybeCreate<>(new CurrencyListSource(this));
	}

	@Override
	public Maybe<List<TradeFee>> getTradeFees()
	{
		return new MaybeCreate<>(new TradeFeeListSource(this));
	}

	@Override
	public Maybe<FeeVolumeInfo> getUserFeeTier()
	{
		return new MaybeCreate<>(new UserFeeTierSource(this));
	}

	@Override
	public Single<Boolean> observeDepositWarningDisplayed(String currencyCode)
	{
		return new SingleCreate<>(new DepositWarningSource(this, currencyCode));
	}

	@Override
	public void setWalletHideBalance(boolean walletHideBalance)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("wallet_hide_balance");
		GeneralUtils.commitEncryptedBoolean(walletHideBalance, prefs.encryptor, editor, key);
	}

	@Override
	public void setOrderType(int orderType) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("order_type"), prefs.encryptor.encrypt(Integer.toString(orderType)));
		editor.commit();
	}

	@Override
	public Single<Boolean> observeConfirmPositionStoploss()
	{
		return new SingleCreate<>(new ConfirmPositionStoplossSource(this));
	}

	@Override
	public void setTutorialOrderManager(boolean tutorialOrderManager)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("tutorial_order_manager");
		GeneralUtils.commitEncryptedBoolean(tutorialOrderManager, prefs.encryptor, editor, key);
	}

	@Override
	public Single<Integer> observeChartPnlInterval()
	{
		return new SingleCreate<>(new ChartPnlIntervalSource(this));
	}

	@Override
	public Maybe<String> observeEndPoint()
	{
		return new MaybeCreate<>(new EndPointSource(this));
	}

	@Override
	public void saveFundingCurrencyList(StringListValue fundingCurrencyList)
	{
		store.putObject(fundingCurrencyList, "funding_currency_list");
	}

	@Override
	public Single<Boolean> observeTutorialOrderManager()
	{
		return new SingleCreate<>(new TutorialOrderManagerSource(this));
	}

	@Override
	public boolean isIntercomNotRegistered() {
		return store.persistentPrefs.getBoolean("intercom_not_registered", true);
	}

	@Override
	public Maybe<String> observeChartPnlCurrency()
	{
		return new MaybeCreate<>(new ChartPnlCurrencySource(this));
	}

	@Override
	public void setAppTheme(int appTheme) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("app_theme"), prefs.encryptor.encrypt(Integer.toString(appTheme)));
		editor.commit();
	}

	@Override
	public void setMarginTradeSettingObject(TradingConfig tradingConfig)
	{
		// Unlike setMarginTradeSetting, this serialises a whole TradingConfig object;
		// observeMarginSetting emits it as a Maybe.
		store.putObject(tradingConfig, "margin_trade_setting");
	}

	@Override
	public Single<List<Boolean>> observeBooleanListOrderPrice()
	{
		final List<Boolean> booleanList = new ArrayList<Boolean>();
		// Read eagerly, like observeBooleanList: index 0 is the order-price confirmation and index
		// 1 the quantity confirmation, each true when unset.
		booleanList.add(Boolean.valueOf(store.securePrefs.getBoolean("setting_confirmation_order_price", true)));
		booleanList.add(Boolean.valueOf(store.securePrefs.getBoolean("setting_confirmation_order_quantity", true)));
		return new SingleCreate<>(new PriceQuantityListSource(booleanList));
	}

	@Override
	public Single<StochRsiConfigData> observeStochRsiConfig()
	{
		return new SingleCreate<>(new StochRsiConfigSource(this));
	}

	@Override
	public void setLoginKey(boolean loggedIn) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("login_key");
		// isLoggedIn and getRouter read this flag; apart from this setter, only clear() and
		// deleteUserData change it here.
		GeneralUtils.commitEncryptedBoolean(loggedIn, prefs.encryptor, editor, key);
	}

	@Override
	public void setFilterTypeInMarket(int filterTypeInMarket)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("filter_type_in_market"), prefs.encryptor.encrypt(Integer.toString(filterTypeInMarket)));
		editor.commit();
	}

	@Override
	public Single<Boolean> observeTutorialManageBank()
	{
		return new SingleCreate<>(new TutorialManageBankSource(this));
	}

	@Override
	public void setIntercomNotRegistered()
	{
		EncryptedPreferences prefs = store.persistentPrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Only ever writes false, and isIntercomNotRegistered defaults to true, so once this runs
		// the flag stays false through this class. It lives in persistentPrefs and survives
		// clear().
		editor.putString(prefs.encryptor.encrypt("intercom_not_registered"), prefs.encryptor.encrypt(Boolean.toString(false)));
		editor.apply();
	}

	@Override
	public void saveQexCurrencyList(QexCurrencyList qexCurrencyList)
	{
		store.putObject(qexCurrencyList, "qex_currency_list");
	}

	@Override
	public boolean isLiquidFirstLaunch() {
		return store.persistentPrefs.getBoolean("liquid.first.launch", true);
	}

	@Override
	public void setConfirmOrderPrice(boolean confirmOrderPrice) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("setting_confirmation_order_price");
		GeneralUtils.commitEncryptedBoolean(confirmOrderPrice, prefs.encryptor, editor, key);
	}

	@Override
	public Single<Boolean> observeLoginState()
	{
		return new SingleCreate<>(new LoginStateSource(this));
	}

	@Override
	public Single<String> observeCurrentMarginMarket()
	{
		return new SingleCreate<>(new CurrentMarginMarketSource(this));
	}

	@Override
	public void setFcmMessage(String message)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("fcm_message"), prefs.encryptor.encrypt(message));
		editor.commit();
	}

	@Override
	public Maybe<Product> observeMarket(String productCode)
	{
		// MaybeCreate runs MarketSource per subscription with the given productCode, so each call
		// yields a stream bound to one product.
		return new MaybeCreate<>(new MarketSource(this, productCode));
	}

	@Override
	public Maybe<Integer> observeAppTheme()
	{
		return new MaybeCreate<>(new AppThemeSource(this));
	}

	@Override
	public void setReceiveCurrencyInQex(String currencyCode)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("receive_currency_in_qex"), prefs.encryptor.encrypt(currencyCode));
		editor.commit();
	}

	@Override
	public Single<BollConfigData> observeBollConfig()
	{
		return new SingleCreate<>(new BollConfigSource(this));
	}

	@Override
	public void setTutorialAddress(boolean tutorialAdress)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("tutorial_address");
		GeneralUtils.commitEncryptedBoolean(tutorialAdress, prefs.encryptor, editor, key);
	}

	@Override
	public UserInfo getUserInfo() {
		// Parsed from the store on each call; getRouter wraps this so that nothing is returned
		// while logged out.
		return store.getObject("user_info_key", UserInfo.class);
	}

	@Override
	public boolean isAnalyticsEnabled()
	{
		return store.securePrefs.getBoolean("enable_gg_analytics", false);
	}

	@Override
	public Single<String> observeLanguage()
	{
		return new SingleCreate<>(new LanguageSource(this));
	}

	@Override
	public Maybe<QexCurrencyList> getQexCurrencyList()
	{
		return new MaybeCreate<>(new CurrencySource(this));
	}

	@Override
	public Single<Long> observeTimeBg()
	{
		return new SingleCreate<>(new TimeBgSource(this));
	}

	@Override
	public void saveBankInformation(BankInformation bankInformation, String currency) {
		// The currency is lowercased into the key; for example, "USD" gives
		// bank_information_by_currencyusd. A null currency throws NullPointerException at
		// toLowerCase.
		store.putObject(bankInformation, GeneralUtils.newStringBuilder("bank_information_by_currency").append(currency.toLowerCase()).toString());
	}

	@Override
	public Single<Boolean> observeWalletHideBalance()
	{
		return new SingleCreate<>(new WalletHideBalanceSource(this));
	}

	@Override
	public void setTutorialSettings(TutorialSettings tutorialSettings)
	{
		if (tutorialSettings != null)
		{
			// Five separate setters, each finishing its own edit, so the tutorial flags are not
			// written as one atomic change.
			setTutorialDashboard(tutorialSettings.isDashboardTutorial());
			setTutorialAddress(tutorialSettings.isAddressTutorial());
			setTutorialManageBank(tutorialSettings.isManageBankAccountTutorial());
			setTutorialOrderManager(tutorialSettings.isOrderManagerTutorial());
			setTutorialPositionManager(tutorialSettings.isPositionManagerTutorial());
		}
	}

	@Override
	public void setConfirmationSettings(ConfirmationSettings confirmationSettings) {
		if (confirmationSettings != null) {
			// Seven confirmation flags are written one by one, in this order; a null argument
			// writes nothing.
			setConfirmOrderPrice(confirmationSettings.isConfirmOrderPrice());
			setConfirmOrderQuantity(confirmationSettings.isConfirmOrderQuantity());
			setConfirmPositionStoploss(confirmationSettings.isConfirmPositionStopLoss());
			setConfirmPositionTakeProfit(confirmationSettings.isConfirmPositionTakeProfit());
			setConfirmPositionMargin(confirmationSettings.isConfirmPositionMargin());
			setConfirmClosePosition(confirmationSettings.isConfirmClosePosition());
			setConfirmClaimPosition(confirmationSettings.isConfirmClaimPosition());
		}
	}

	@Override
	public void setAccountData(AccountsResponse accountData) {
		store.putObject(accountData, "account_data_key");
	}

	@Override
	public void setConfirmPositionTakeProfit(boolean confirmPositionTakeProfit) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("setting_confirmation_position_takeprofit");
		GeneralUtils.commitEncryptedBoolean(confirmPositionTakeProfit, prefs.encryptor, editor, key);
	}

	@Override
	public void setConfirmOrderQuantity(boolean confirmOrderQuantity) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("setting_confirmation_order_quantity");
		GeneralUtils.commitEncryptedBoolean(confirmOrderQuantity, prefs.encryptor, editor, key);
	}

	@Override
	public void setExchangeCurrencyInQexCard(String currencyCode)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.encryptor.encrypt("exchange_currency_in_qex_card"), prefs.encryptor.encrypt(currencyCode));
		editor.commit();
	}

	@Override
	public Completable createSettingsSaver(String pin)
	{
		// CompletableCreate runs AppSettingsSaver on each subscription, so nothing is saved until
		// the Completable is subscribed, and every new subscription saves again with the same pin.
		return new CompletableCreate(new AppSettingsSaver(this, pin));
	}

	@Override
	public void setChartPnlInterval(int interval)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Second of the three values that setPnlSettings writes; observeChartPnlInterval serves
		// it.
		editor.putString(prefs.encryptor.encrypt("chart_pnl_interval"), prefs.encryptor.encrypt(Integer.toString(interval)));
		editor.commit();
	}

	@Override
	public Single<KdjConfigData> observeKdjConfig()
	{
		return new SingleCreate<>(new KdjConfigSource(this));
	}

	@Override
	public void setDepositWarningDisplayed(String currencyCode)
	{
		// Only ever writes true, once per currency code, and the code is used exactly as given;
		// for example, "USDT" gives setting_displayed_deposit_warning_USDT.
		// observeDepositWarningDisplayed takes the same code.
		store.putBoolean("setting_displayed_deposit_warning_" + currencyCode, true);
	}

	@Override
	public boolean isWalletHideBalance()
	{
		return store.securePrefs.getBoolean("wallet_hide_balance", false);
	}

	@Override
	public Single<ChartSettings> observeChartSetting(String productCode, boolean applySameCode)
	{
		// Both arguments go unchanged to ChartSettingSource, which receives this instance to reach
		// the plainPrefs entry that saveChartSetting writes.
		return new SingleCreate<>(new ChartSettingSource(this, productCode, applySameCode));
	}

	@Override
	public Single<MaConfigData> observeMaConfig()
	{
		return new SingleCreate<>(new MaConfigSource(this));
	}

	@Override
	public void setConfirmClosePosition(boolean confirmClosePosition) {
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("setting_confirmation_close_position");
		GeneralUtils.commitEncryptedBoolean(confirmClosePosition, prefs.encryptor, editor, key);
	}

	@Override
	public Single<Boolean> observeConfirmPositionMargin()
	{
		return new SingleCreate<>(new ConfirmPositionMarginSource(this));
	}

	@Override
	public void setTradeFees(List<TradeFee> tradeFees)
	{
		// The list is wrapped in a TradeFeesResult before storing, so it is saved inside an object
		// rather than as a bare JSON array; getTradeFees serves it as Maybe<List<TradeFee>>.
		TradeFeesResult result = new TradeFeesResult(tradeFees);
		store.putObject(result, "trade_fee_list");
	}

	@Override
	public void setTutorialPositionManager(boolean tutorialPosition)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		String key = prefs.encryptor.encrypt("tutorial_position_manager");
		GeneralUtils.commitEncryptedBoolean(tutorialPosition, prefs.encryptor, editor, key);
	}

	@Override
	public void setChartEquityInterval(int interval)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// Third value written by setPnlSettings; observeChartEquityInterval emits it as a Maybe.
		editor.putString(prefs.encryptor.encrypt("chart_equity_interval"), prefs.encryptor.encrypt(Integer.toString(interval)));
		editor.commit();
	}

	@Override
	public Maybe<BankInformation> observeBankInformation(String currency) {
		return new MaybeCreate<>(new BankInfoSource(this, currency));
	}

	@Override
	public Single<String> observeCurrentInfinityMarket()
	{
		return new SingleCreate<>(new CurrentInfinityMarketSource(this));
	}
	@Override
	public void setRememberMe(boolean rememberMe)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// isLoginRequired returns the negation of this flag, so passing true makes later launches
		// skip sign-in.
		String key = prefs.encryptor.encrypt("remember_me");
		GeneralUtils.commitEncryptedBoolean(rememberMe, prefs.encryptor, editor, key);
	}

	/**
	 * Removes the signed-in user's data; the settings kept by clear() stay, and so does the server
	 * that the developer options chose (which they write right after signing out).
	 */
	@Override
	public Completable deleteUserData(String userId)
	{
		// fromAction defers all of this to subscription; nothing is deleted until the Completable
		// is subscribed.
		return Completable.fromAction(() -> {
			EncryptedPreferences prefs = store.securePrefs;
			// The three server values are read before clear(), because afterwards they are gone; a
			// null result is skipped, so no key is written for it.
			String endPoint = prefs.getString("end_point"), pusherKey = prefs.getString("pusher_key"), pusherHost = prefs.getString("pusher_host_key");
			// The rewrites come after clear() commits, so they land in the already-emptied store
			// and survive.
			clear();
			if (endPoint != null) setEndPoint(endPoint);
			if (pusherKey != null) setPusherKey(pusherKey);
			if (pusherHost != null) setPusherHost(pusherHost);
		});
	}

	/**
	 * The stored user, whom analytics identifies at start; null when nobody signed in.
	 */
	@Override
	public UserInfo getRouter()
	{
		// isLoggedIn is checked first, so user_info_key data left behind while login_key is false
		// is not returned.
		return isLoggedIn() ? getUserInfo() : null;
	}
	/**
	 * Whether opening the app needs a new sign in: true unless the user chose to be remembered.
	 */
	@Override
	public boolean isLoginRequired()
	{
		// Defaulting to false means a fresh or cleared store requires sign-in; setRememberMe(true)
		// makes this return false.
		return !store.securePrefs.getBoolean("remember_me", false);
	}
	/**
	 * The balance display choice saved with the app settings; 0 when never set.
	 */
	public int getBalanceSetting()
	{
		// Read from securePrefs, so clear() resets it to 0.
		return store.securePrefs.getInt("balance_setting", 0);
	}
	/**
	 * Keeps the name shown for a bank account that the user added or edited, by account id.
	 */
	@Override
	public void updateBankName(String bankAccountId, String bankNameDisplay)
	{
		EncryptedPreferences prefs = store.securePrefs;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		// One key per account; for example, id 42 gives bank_name_42 before encryption. This is
		// separate from the bank_display_map_key map that saveBankDisplay keeps.
		editor.putString(prefs.encryptor.encrypt("bank_name_" + bankAccountId), prefs.encryptor.encrypt(bankNameDisplay));
		editor.commit();
	}
}
