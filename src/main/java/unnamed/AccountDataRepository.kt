/*
 * Gathers account, market, currency, fee, profile and rate data from up to five services: a
 * NetworkService, a LocalService, a RemoteConfigManager, a RealtimeSocketManager and an
 * ExchangeRateService. Many reads share one shape: Maybe.concat over cached sources and then the
 * network, a filter, then firstElement or firstOrError. Because concat subscribes to each source
 * only after the one before it completes, a later source runs only when the earlier ones gave
 * nothing that passes the filter. Network results also go through doOnSuccess hooks. The precision
 * helpers build on fetchMarkets and fetchCurrencyInfo, and the rate and event methods hand off to
 * the socket manager and the exchange-rate strategy.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeFlatten

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

import kotlin.Pair

import mobi.gartator.helpers.rate.ExchangeRateService
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

open class AccountDataRepository {

    /**
     * Each constructor sets only some of these five services. A method that reaches a service the
     * chosen constructor left unset throws UninitializedPropertyAccessException, so pick a
     * constructor that covers every service the calls you make will use.
     */
    lateinit var remoteApi : NetworkService
    lateinit var userSession : LocalService
    lateinit var apiClient : RemoteConfigManager
    lateinit var rateStreamService: RealtimeSocketManager
    lateinit var exchangeRateService: ExchangeRateService

    /** The same services under the names the data managers' callers use. */
    val mNetworkService get() = remoteApi
    val mLocalService get() = userSession
    val mAppDataService get() = apiClient
    val networkService get() = remoteApi
    val localService get() = userSession

    constructor(remoteApi: NetworkService) {
        this.remoteApi = remoteApi
    }

    constructor(userSession: LocalService) {
        this.userSession = userSession
    }

    constructor(apiClient: RemoteConfigManager) {
        this.apiClient = apiClient
    }

    constructor(remoteApi: NetworkService, userSession: LocalService) {
        this.remoteApi = remoteApi
        this.userSession = userSession
    }

    constructor(remoteApi: NetworkService, userSession: LocalService, apiClient: RemoteConfigManager) {
        this.remoteApi = remoteApi
        this.userSession = userSession
        this.apiClient = apiClient
    }

    constructor(remoteApi: NetworkService, userSession: LocalService,
                apiClient: RemoteConfigManager, rateStreamService: RealtimeSocketManager) {
        this.remoteApi = remoteApi
        this.userSession = userSession
        this.apiClient = apiClient
        this.rateStreamService = rateStreamService
    }

    constructor(remoteApi: NetworkService, userSession: LocalService,
                apiClient: RemoteConfigManager, rateStreamService: RealtimeSocketManager,
                exchangeRateService: ExchangeRateService
    ) {
        this.remoteApi = remoteApi
        this.userSession = userSession
        this.apiClient = apiClient
        this.rateStreamService = rateStreamService
        this.exchangeRateService = exchangeRateService
    }

    constructor(remoteApi: NetworkService, userSession: LocalService,
                apiClient: RemoteConfigManager,
                exchangeRateService: ExchangeRateService
    ) {
        this.remoteApi = remoteApi
        this.userSession = userSession
        this.apiClient = apiClient
        this.exchangeRateService = exchangeRateService
    }

    /**
     * Fetches products from the network and runs them through two maps, each of which receives
     * this repository. hide() keeps callers from seeing the underlying Single type.
     */
    fun fetchAccounts(): Single<CacheItem> {
        val products = remoteApi.getProducts()
                .map(CacheUpdateFunction(this))
                .map(CacheStoreFunction(this))
        return products.hide()
    }

    /**
     * Can emit twice. First comes the first product list found in the remote config or the local
     * store. Then comes the network list from fetchAccounts, which is subscribed once the cached
     * part completes, even when that part did emit. Each list that passes the filter is flatMapped
     * with the currencies, with errors not delayed and the default buffer size as the concurrency.
     */
    fun loadAccountsForCurrencies(list: List<String>): Flowable<CacheItem> {
        val currencyList: Maybe<CacheItem> = Maybe.concat(
                apiClient.getProducts(),
                userSession.getProducts().map(
                        LocalProductsMapper(this)
                )
            )
                .filter(ProductListFilter.INSTANCE)
                .firstElement()

        val accounts: Single<CacheItem> = fetchAccounts()

        return Flowable.concat(
                currencyList.toFlowable(),
                accounts.toFlowable()
            )
                .filter(LoadedProductListFilter.INSTANCE)
                .flatMap(
                        MarketsForCurrenciesFunction(this, list),
                        false,
                        Flowable.bufferSize(),
                        Flowable.bufferSize())
    }

    /**
     * Looks the pair up among the markets that fetchMarkets returns. The result is empty when
     * MarketLookupFunction finds nothing, and it carries fetchMarkets' error when no source has
     * markets.
     */
    fun findMarket(currencyPair: String): Maybe<Product> {
        return fetchMarkets()
            .flatMapMaybe(MarketLookupFunction(currencyPair))
    }

    /**
     * Products that are not perpetual come back unchanged. For a perpetual product the cached
     * perpetual configuration is tried first; the network one, passed to
     * PerpetualConfigCacheWriter, is used only when the cached one is missing or filtered out.
     * ProductMapper applies the first config that passes. If none passes, the original product is
     * emitted, but a network error still reaches the caller.
     */
    fun loadMarketWithConfig(product: Product): Single<Product> {
        return if (!product.isPerpetual())
            Single.just(product)
        else {
            Maybe.concat(
                    MaybeCreate(CachedPerpetualConfigSource(apiClient)),
                    remoteApi.getPerpetualConfiguration()
                        .doOnSuccess(PerpetualConfigCacheWriter(this))
                        .toMaybe()
                )
                    .filter(PerpetualConfigFilter.INSTANCE)
                    .firstElement()
                    .map(ProductMapper(product))
                    .toSingle(product)
        }
    }

    /**
     * Same as flatMapValueWithDefault with no default, so a pair missing from the precision map
     * falls back to a currency lookup.
     */
    fun <R> flatMapValue(currencyPair: String, mapper: Function<Int, out MaybeSource<out R>>): Maybe<R> {
        return flatMapValueWithDefault(currencyPair, null, mapper)
    }

    fun <R> flatMapValueWithDefault(
            currencyPair: String,
            defVal: Int?,
            mapper: Function<Int, out MaybeSource<out R>>
        ): Maybe<R> {

        // Precision is taken from the precision map under currencyPair. defVal is used only when
        // the pair is absent, and a lookup happens only when defVal is null; the whole
        // currencyPair string is then passed as the currency code. Example: a pair not in the map
        // with defVal 4 gives 4 and no lookup. With defVal null it gives QuotingPrecisionGetter's
        // value from the currency found, or nothing when no currency is found.
        val value = AppUtils.maybeFromMap(currencyPair, apiClient.getPrecisionMap())
                .switchIfEmpty(defVal?.let {
                    Maybe.just(it)
                } ?: fetchCurrencyInfo(currencyPair)
                .map(
                        QuotingPrecisionGetter.INSTANCE
                )
            )

        // Hands the precision to mapper, as value.flatMap(mapper) would; an empty precision gives
        // an empty result.
        return MaybeFlatten(value, mapper)
    }

    fun <R> combineTwoValues(
        firstCurr: String,
        firstDefVal: Int?,
        secondCurr: String,
        secondDefVal: Int?,
        decimalValue: Int,
        zipper: BiFunction<Int, Int, out R>
    ): Maybe<R> {

        // The first value comes from the precision map under firstCurr, then firstDefVal, then
        // QuotingPrecisionExtractor's value from firstCurr's currency info.
        val first: Maybe<Int> = AppUtils.maybeFromMap(firstCurr, apiClient.getPrecisionMap())
                .switchIfEmpty(firstDefVal?.let {
                    Maybe.just(it)
                } ?: fetchCurrencyInfo(firstCurr)
                .map(
                        QuotingPrecisionExtractor.INSTANCE
                )
            )

        // decimalValue is passed on only when AppUtils.maybeOfValid keeps it, for example not the
        // -1 that getRateValue gives when there is no market. Otherwise secondDefVal is used, and
        // after that secondCurr's currency info.
        val second: Maybe<Int> = AppUtils.maybeOfValid(decimalValue)
                .switchIfEmpty(secondDefVal?.let {
                    Maybe.just(it)
                } ?: fetchCurrencyInfo(secondCurr)
                .map(
                        SecondaryPrecisionGetter.INSTANCE
                )
            )

        // A null zipper throws NullPointerException with the message "f is null". zipArray
        // completes empty as soon as any source is empty.
        Objects.requireNonNull(zipper, "f is null")
        return Maybe.zipArray(Functions.toFunction(zipper), first, second)
    }

    fun <R> combineThreeValues(
        firstCurr: String,
        exponentOne: Int?,
        secondCurr: String,
        exponentTwo: Int?,
        thirdCurr: String,
        exponentThree: Int?,
        multiplier: Double,
        zipper: Function3<Int, Int, Int, out R>
    ): Maybe<R> {

        // firstCurr's precision is resolved as in combineTwoValues. The second and third values
        // are the price precisions of the markets firstCurr+secondCurr and firstCurr+thirdCurr,
        // falling back to the matching exponent and then to that currency's info.
        val first: Maybe<Int> = AppUtils.maybeFromMap(firstCurr, apiClient.getPrecisionMap())
                .switchIfEmpty(exponentOne?.let {
                    Maybe.just(it)
                } ?: fetchCurrencyInfo(firstCurr)
                .map(
                        BasePrecisionGetter.INSTANCE
                )
            )

        // getRateValue is resolved with blockingGet at the moment this method is called, not on
        // subscription. The call therefore blocks until fetchMarkets answers and rethrows its
        // error.
        val second: Maybe<Int> = AppUtils.maybeOfValid(
                getRateValue(firstCurr + secondCurr)
                    .defaultIfEmpty(
                            NumberUtils.decimalPlaces(multiplier)
                        ).blockingGet()
            )
                .switchIfEmpty(exponentTwo?.let {
                    Maybe.just(it)
                } ?: fetchCurrencyInfo(secondCurr)
                .map(
                        QuotePrecisionGetter.INSTANCE
                )
            )

        // When thirdCurr equals secondCurr ignoring case, the second source is reused. Example:
        // USD and usd give one blocking market lookup and the same value in both positions.
        val third: Maybe<Int> = if (thirdCurr.equals(secondCurr, true))
            second
        else {
            AppUtils.maybeOfValid(
                    getRateValue(firstCurr + thirdCurr)
                        .defaultIfEmpty(
                                NumberUtils.decimalPlaces(multiplier)
                            ).blockingGet()
                )
                    .switchIfEmpty(exponentThree?.let {
                        Maybe.just(it)
                    } ?: fetchCurrencyInfo(thirdCurr)
                    .map(
                            CrossPrecisionGetter.INSTANCE
                    )
                )
        }

        Objects.requireNonNull(zipper, "f is null")
        return Maybe.zipArray(Functions.toFunction(zipper), first, second, third)
    }

    fun <R> combineRates(
        fiat: String,
        crypto: String,
        multiplier: Double,
        zipper: BiFunction<Int, Int, out R>
    ): Maybe<R> {

        // The pair code is fiat + crypto, so USD and BTC give USDBTC. That market's price
        // precision becomes the second value and both defaults are null, so the first value comes
        // from the precision map or from fiat's currency info.
        val currencyPair = fiat + crypto
        // Resolved with blockingGet at call time, like the market lookups in combineThreeValues.
        val exponentTwo = getRateValue(currencyPair)
                .defaultIfEmpty(
                        NumberUtils.decimalPlaces(multiplier)
                    )
                .blockingGet()
        return combineTwoValues(fiat, null, crypto, null, exponentTwo, zipper)
    }

    /**
     * The price precision of the pair's market; with no such market (a funding currency paired
     * with itself) -1, no valid precision, so combineThreeValues looks the currency up.
     */
    fun getRateValue(currencyPair: String): Maybe<Int> {
        // Markets are resolved cache-first through fetchMarkets. An error from fetchMarkets is
        // passed on; it is not replaced by -1.
        return fetchMarkets()
                .flatMapMaybe(
                        MarketLookupFunction(currencyPair)
                    )
                .map { it.quotedPrecision }
                .defaultIfEmpty(-1)
    }

    fun fetchTradeFees(): Single<List<TradeFee>> {
        // Stored fees come first. Network fees are used only when the stored ones fail
        // TradeFeesFilter, and go to RateStreamServiceFallback on success. Fails with
        // NoSuchElementException when neither source passes.
        return Maybe.concat(
                userSession.getTradeFees(),
                remoteApi.getTradeFees()
                    .doOnSuccess(RateStreamServiceFallback(this))
                    .toMaybe()
            )
                .filter(TradeFeesFilter.INSTANCE)
                .firstOrError()
    }

    fun fetchUserProfile(): Maybe<UserInfo> {
        // When logged out, returns a fresh defaultUserFees profile. When logged in, reads only the
        // stored profile with no network call, so the result is empty whenever observeUserInfo is
        // empty.
        return if (!userSession.isLoggedIn()) {
            Maybe.just(defaultUserFees())
        } else
            userSession.observeUserInfo()
                    .map(UserProfileMapper(this))
    }

    fun fetchUserProfileWithVerification(): Single<UserInfo> {
        // When logged in, returns the stored profile if it passes UserProfileFilter. Otherwise it
        // uses the network profile, which goes to UserProfileCacheWriter on success. Fails when
        // neither source passes.
        return if (!userSession.isLoggedIn()) {
            Single.just(defaultUserFees())
        } else
            Maybe.concat(
                    userSession.observeUserInfo()
                        .map(LocalUserProfileMapper(this)),
                    remoteApi.getUserInfo()
                        .doOnSuccess(UserProfileCacheWriter(this))
                        .toMaybe()
                )
                    .filter(UserProfileFilter.INSTANCE)
                    .firstOrError()
    }

    fun fetchUserProfileLive(): Single<UserInfo> {
        // When logged in, always asks the network and skips the stored profile.
        return if (!userSession.isLoggedIn()) {
            Single.just(defaultUserFees())
        } else
            remoteApi.getUserInfo()
                    .doOnSuccess(UserProfileCacheWriter(this))
    }

    fun fetchUserProfileStatus(): Flowable<UserInfo> {
        // There is no first step here, so both the stored profile and the network profile are
        // emitted when they pass the filter. The network call is made even when the stored profile
        // passed.
        return if (!userSession.isLoggedIn()) {
            Flowable.just(defaultUserFees())
        } else
            Maybe.concat(
                    userSession.observeUserInfo()
                        .map(StatusUserProfileMapper(this)),
                    remoteApi.getUserInfo()
                        .doOnSuccess(UserProfileCacheWriter(this))
                        .toMaybe()).filter(StatusUserProfileFilter.INSTANCE)
    }

    fun fetchEarnSubscriptions(): Single<List<EarnProduct>> {
        return remoteApi.getUserEarnSubscription()
                .map(EarnSubscriptionsMapper(this))
    }

    fun hasSession() = userSession.isLoggedIn()

    // trading type 1: margin, 2: CFD, 3: perpetual
    fun isProductEnabled(product: Product, tradingType: Int): Boolean {
        // Any other trading type counts as enabled; for example 0 or 4 returns true without
        // reading the product.
        return when (tradingType) {
            1 ->
                product.marginEnabled
            2 ->
                product.cfdEnabled
            3 ->
                product.perpetualEnabled
            else ->
                true
        }
    }

    fun markRateUpdated(subscriptionId: String,
                        channel: String,
                        disposable: Disposable?) {
        // Registers the disposable, which may be null, under the "updated" event, the same event
        // that observeUpdates listens to.
        rateStreamService.addDisposable(subscriptionId, channel, UPDATED_EVENT, disposable)
    }

    fun trackDisposable(subscriptionId: String, disposable: Disposable) {
        // Unlike markRateUpdated, this goes to the exchange-rate strategy and is keyed only by the
        // subscription id.
        exchangeRateService.rateStrategy.addDisposable(subscriptionId, disposable)
    }

    fun <T> observeUpdates(
            channel: String,
            subscriptionId: String,
            type: Class<T>
    ): Flowable<PusherEvent<T>> {
        return rateStreamService.observe(channel, subscriptionId, UPDATED_EVENT, type)
    }

    fun <T> observeEvent(
            channel: String,
            subscriptionId: String,
            event: String,
            type: Class<T>
    ): Flowable<PusherEvent<T>> {
        // The same as observeUpdates, but for any event name instead of "updated".
        return rateStreamService.observe(channel, subscriptionId, event, type)
    }

    fun observeRate(
            classId: String,
            fromCurrency: String,
            toCurrency: String
    ): Flowable<Double> {
        return exchangeRateService.rateStrategy.getRate(classId, fromCurrency, toCurrency)
    }

    fun observeRates(
            classId: String,
            currencyList: List<Pair<RateCurrency, RateCurrency>>
    ): Flowable<HashMap<String, Double>> {
        return exchangeRateService.rateStrategy.getRates(classId, currencyList)
    }

    fun observeTaggedRate(
            classId: String,
            fromCurrency: String,
            toCurrency: String,
            vararg uniqueTags: String
    ): Pair<Flowable<Double>, String> {
        // The channel is classId followed by each tag after an underscore. For example, chart with
        // tags 1m and BTC gives chart_1m_BTC, and no tags gives just classId. The channel is
        // returned with the stream so the caller knows which key was used.
        var channel = classId
        for (i in uniqueTags.indices) channel += "_" + uniqueTags[i]
        return Pair(exchangeRateService.rateStrategy.getRate(channel, fromCurrency, toCurrency), channel)
    }

    fun fetchAccountsSummary(): Single<AccountsResponse> {
        // Stored accounts come first. fetchAccountsLive, with its network call and per-account
        // currency lookups, runs only when the stored accounts are missing or fail
        // AccountsSummaryFilter.
        return Maybe.concat(
                userSession.getAccounts()
                    .map(AccountsSummaryMapper(this)),
                fetchAccountsLive().toMaybe()
            )
                .filter(AccountsSummaryFilter.INSTANCE)
                .firstOrError()
    }

    /**
     * Builds a new profile on each call. It has USD as currency, an empty language, and adds write
     * and read to orders, trades, executions, accounts, fundings and positions.
     */
    fun defaultUserFees() = UserInfo().apply {
        this.currency = "USD"
        this.language = ""
        this.apiKeyPermissions = ApiKeyPermissions().apply {
            this.orders.add("write")
            this.orders.add("read")

            this.trades.add("write")
            this.trades.add("read")

            this.executions.add("write")
            this.executions.add("read")

            this.accounts.add("write")
            this.accounts.add("read")

            this.fundings.add("write")
            this.fundings.add("read")

            this.positions.add("write")
            this.positions.add("read")
        }
    }

    /**
     * Crypto accounts are searched before fiat accounts, and the first whose hasCurrency accepts
     * the code wins. A null response or no match gives an empty Maybe.
     */
    @Suppress("UNCHECKED_CAST")
    fun findAccountByCurrency(accounts: AccountsResponse?, currencyCode: String?): Maybe<CurrencyAccount> {
        if (accounts != null) {
            for (account in accounts.cryptoAccounts) {
                if (account.hasCurrency(currencyCode))
                    return Maybe.just(account)
            }

            for (account in accounts.fiatAccounts) {
                if (account.hasCurrency(currencyCode))
                    return Maybe.just(account)
            }
        }

        return Maybe.empty()
    }

    fun fetchAccountInformation(fundingCurrency: String?, forceRefresh: Boolean) : Single<Account> {
        val ionSource: MaybeCreate<Account> = MaybeCreate(
                CachedAccountInformationSource(apiClient, fundingCurrency)
            )

        // The doOnSuccess hook sees every network result, whether or not forceRefresh is set.
        val networkSource: Single<Account>
                = remoteApi.getAccountInformationWithFundingCurrency(fundingCurrency)
                .doOnSuccess(AccountVerificationMapper(this))

        // cached value first, then the network response
        return if (forceRefresh) networkSource
        else Maybe.concat(
                ionSource,
                networkSource.toMaybe())
            .filter(AccountInformationFilter.INSTANCE)
            .firstOrError()
    }

    fun fetchEarnAssets() : Single<List<EarnProduct>> {
        return remoteApi.getAvailableEarnAssets()
                .map(EarnAssetsMapper(this))
    }

    fun fetchCurrencyInfo(currencyCode: String?): Maybe<Currency> {
        val filter = CurrencyInfoSource(currencyCode)

        // Searches the remote config list, then the stored list, then the network list, item by
        // item. Because filtering comes after flattening, a list with no matching currency lets
        // concat move on to the next source. The network is therefore called only when neither
        // cached list has the code. Errors are handed to CurrencyInfoFallback, and the result is
        // the first match or empty.
        val sources = Maybe.concat(
                apiClient.getCurrencyList(),
                userSession.getCurrencyList()
                    .map(LocalCurrencyListMapper(this)),
                remoteApi.getCurrencyList()
                    .map(CurrencyNameMapper.INSTANCE)
                    .doOnSuccess(CurrencyCacheWriter(this))
                    .toMaybe())

        return sources.flatMapIterable(CurrencyListItemsMapper.INSTANCE)
            .filter(filter)
            .onErrorResumeNext(CurrencyInfoFallback(currencyCode))
            .firstElement()
    }

    /** fetchCurrencyInfo under the name the home/equity/payout screens call. */
    fun getCurrencyData(currencyCode: String?) = fetchCurrencyInfo(currencyCode)

    /** fetchCurrencyInfo under the name the user-currency mappers call. */
    fun getCurrencyInfo(currencyCode: String?) = fetchCurrencyInfo(currencyCode)

    /** The user's profile as the fee and referral screens ask for it (stored, then network). */
    fun fetchUserInfo(): Single<UserInfo> = fetchUserProfileWithVerification()

    /**
     * The currency's display precision (precision map, then the currency's quoting precision) handed
     * to the mapper; the mapper's first emission is the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> getPrecisionConfig(currency: String, mapper: Function<Int, out ObservableSource<out R>>): Maybe<R> {
        // The ObservableSource from mapper is cast and only its first item is kept. An empty
        // observable or a missing precision gives an empty result.
        return flatMapValue(currency, Function<Int, Maybe<R>> { precision ->
            Observable.wrap(mapper.apply(precision) as ObservableSource<R>).firstElement()
        })
    }

    /**
     * The pair's display precision from the precision map (the cached markets' quoted precisions),
     * turned into options by the mapper; nothing when the pair is not there. The pair code is
     * base + quoted whatever the market type.
     */
    fun getPrecisionConfig(
            baseCurrency: String,
            quotedCurrency: String,
            marketType: Int,
            mapper: Function<Int, PrecisionOptions>
    ): Maybe<PrecisionOptions> {
        return AppUtils.maybeFromMap(baseCurrency + quotedCurrency, apiClient.getPrecisionMap())
                .map(mapper)
    }

    fun fetchCurrencyList(): Single<CurrencyCache> {
        // Uses the same three tiers as fetchCurrencyInfo, but CurrencyCacheValidityPredicate
        // judges each whole list. Fails when no list is valid.
        return Maybe.concat(
                apiClient.getCurrencyList(),
                userSession.getCurrencyList()
                    .map(LocalCurrencyCacheMapper(this)),
                remoteApi.getCurrencyList()
                    .map(CurrencyCacheNameMapper.INSTANCE)
                    .doOnSuccess(CurrencyCacheWriter(this))
                    .toMaybe()
            )
                .filter(CurrencyCacheValidityPredicate.INSTANCE)
                .firstOrError()
    }

    fun fetchPortfolioSummary(): Single<TradingConfig> {
        // The stored trading config comes first. Otherwise the config is derived from
        // fetchUserProfileWithVerification, which gives defaultUserFees when logged out.
        return Maybe.concat(
                userSession.getTradingConfig()
                    .filter(NonNullPredicate.INSTANCE),
                fetchUserProfileWithVerification()
                    .map(NonNullMapper.INSTANCE)
                    .toMaybe()
            )
                .filter(TradingConfigFilter.INSTANCE)
                .firstOrError()
    }

    fun refreshAccountInformation(account: Account): Single<Account> {
        // When no currency is found, the account comes back as given.
        return fetchCurrencyInfo(account.currency)
                .map(AccountMapper(account))
                .toSingle(account)
    }

    /** The account enriched with its currency's info, as refreshAccountInformation does. */
    fun mapAccount(account: Account): Single<Account> = refreshAccountInformation(account)

    /** The subscription's updated events on the channel, as observeUpdates gives them. */
    fun <T> observeRate(subscriptionId: String, channel: String, type: Class<T>): Flowable<PusherEvent<T>> =
            observeUpdates(channel, subscriptionId, type)

    fun fetchAccountsLive(): Single<AccountsResponse> {
        // Network accounts are enriched with currency info before the AccountsLiveMapper hook sees
        // them.
        return remoteApi.getAccounts()
                .flatMap(::buildAccountList)
                .doOnSuccess(AccountsLiveMapper(this))
    }

    /**
     * Every fiat account and then every crypto account gets its own currency lookup, falling back
     * to the account itself when nothing is found. Single.zip subscribes to all of them, and
     * AccountsResponseFallback combines the results.
     */
    fun buildAccountList(accounts: AccountsResponse): Single<AccountsResponse> {
        val list = ArrayList<Single<CurrencyAccount>>()

        accounts.fiatAccounts.forEach {
            list += fetchCurrencyInfo(it.currency).map(AccountBuilder(it, accounts)).toSingle(it)
        }

        accounts.cryptoAccounts.forEach {
            list += fetchCurrencyInfo(it.currency).map(CryptoAccountBuilder(it, accounts)).toSingle(it)
        }

        // With no accounts the response is returned as is, because RxJava's zip over an empty list
        // fails with NoSuchElementException instead of emitting.
        return if (list.isEmpty()) Single.just(accounts)
        else Single.zip(list, AccountsResponseFallback(accounts))
    }

    fun loadMarketCurrencies(product: Product): Single<Product> {
        // Fails whenever fetchCurrencyList finds no valid currency cache.
        return fetchCurrencyList()
                .map(MarketCurrenciesMapper(product))
    }

    fun fetchAssetBalance(request: EquityRequestData, forceRefresh: Boolean): Single<EquityResponse> {
        // Same cache-or-network shape as fetchAccountInformation; the request goes to both the
        // cached source and the network hook.
        val ionSource: MaybeCreate<EquityResponse> = MaybeCreate(
                CachedEquitySource(apiClient, request)
            )

        val networkSource: Single<EquityResponse>
                = remoteApi.getEquity(request)
                .doOnSuccess(EquityResponseMapper(this, request))

        return if (forceRefresh) networkSource
        else Maybe.concat(
                ionSource,
                networkSource.toMaybe())
            .filter(EquityFilter.INSTANCE)
            .firstOrError()
    }

    fun observeConversionRate(
        from: RateCurrency,
        to: RateCurrency
    ): Single<Double> {
        // Asks apiClient.ticker with the service's refreshInterval and computes the rate from the
        // result. An error at any step goes to ConversionRateErrorFallback.
        return apiClient.ticker(exchangeRateService.refreshInterval)
                .toSingle()
                .flatMap(ConversionRateFunction(this, from, to))
                .onErrorResumeNext(ConversionRateErrorFallback(this, from, to))
    }

    fun observeConversionRates(
        rateDirectionList: List<Pair<RateCurrency, RateCurrency>>
    ): Single<HashMap<String, Double>> {
        // The list form of observeConversionRate, with one fallback on error for the whole list.
        return apiClient.ticker(exchangeRateService.refreshInterval)
                .toSingle()
                .flatMap(ExchangeRateMapFunction(this, rateDirectionList))
                .onErrorResumeNext(ExchangeRatePairMapper(this, rateDirectionList))
    }

    fun fetchFioAddressInfo() = remoteApi.getFioAddressInfo()

    open fun fetchOrderPreview(position: Position): Single<Position> {
        // The market for the position's pair goes through four maps in a fixed order, each taking
        // the previous result. With no market, the position is returned unchanged.
        return findMarket(position.currencyPairCode)
                .map(OrderPreviewMapper(this, position))
                .map(OrderPreviewPriceMapper(this, position))
                .map(OrderPreviewFeeMapper(this, position))
                .map(OrderPreviewFinalizer(this))
                .toSingle(position)
    }

    fun fetchAccountsAfter(timestamp: Long): Single<AccountsResponse> {
        // Cached accounts come first, then live ones; the first that AccountsAfterMapper accepts
        // for the timestamp wins. Fails with NoSuchElementException when neither source is
        // accepted.
        return Maybe.concat(
                MaybeCreate(AccountsAfterSource(apiClient)),
                fetchAccountsLive().toMaybe()
            )
                .filter(AccountsAfterMapper(timestamp))
                .firstOrError()
    }

    fun fetchWalletSummary(): Single<StringListValue> {
        // Three tiers: the remote config source, then the stored funding currencies, then the
        // network, which goes to WalletSummaryCacheWriter on success.
        return Maybe.concat(
                MaybeCreate(RemoteConfigFallback(apiClient)),
                userSession.getFundingCurrencies()
                    .map(LocalWalletSummaryMapper(this)),
                remoteApi.getFundingCurrencies()
                    .doOnSuccess(WalletSummaryCacheWriter(this))
                    .toMaybe()
            )
                .filter(WalletSummaryFilter.INSTANCE)
                .firstOrError()
    }

    fun refreshWalletSummary(): Single<StringListValue> {
        return fetchWalletSummary()
                .flatMap(WalletSummaryMapper(this))
    }

    fun fetchMarkets(): Single<CacheItem> {
            // Three tiers: remote config products, then stored products, then fetchAccounts from
            // the network. findMarket, getRateValue and the precision helpers all resolve markets
            // through this method.
            return Maybe.concat(
                    apiClient.getProducts(),
                    userSession.getProducts()
                        .map(
                                MarketsMapper(this)
                            ),
                    fetchAccounts().toMaybe()
                )
                    .filter(MarketsPredicate.INSTANCE)
                    .firstOrError()
    }

    /** The markets screen's form: the markets as fetchMarkets finds them; the caller drops the hidden pairs. */
    fun fetchMarkets(hiddenPairs: List<String>?): Flowable<CacheItem> = fetchMarkets().toFlowable()

    companion object {
        // One event name shared by markRateUpdated and observeUpdates, so registering and
        // listening use the same key.
        private const val UPDATED_EVENT = "updated"
    }
}
