/*
 * Resolves currency exchange rates from several sources and streams realtime updates. One-off
 * lookups go through resolveRate, which takes currency data from app config, local storage or the
 * network in that order and computes the pair from its rate map. Pairs that stay at -1.0 fall back
 * to an order-book request. The observe methods subscribe to realtime "rates_usd" pushes and keep
 * only those whose timestamp is aligned to getIntervalMillis. They store each derived rate and
 * drop empty or -1.0 results.
 */
package mobi.gartator.helpers.rate

import io.reactivex.internal.operators.single.SingleFlatMap
import unnamed.RemoteConfigManager
import unnamed.AppUtils
import unnamed.CurrencyListConsumer
import unnamed.CurrencyCacheMapper
import unnamed.OrderBookRateMapper
import unnamed.CurrencyUsdRatesMapper
import unnamed.CurrencyCache
import unnamed.CurrencyUtils
import unnamed.ExchangeRateCache
import unnamed.LocalService
import unnamed.NetworkService
import unnamed.RateCalculation
import unnamed.RateCurrency
import unnamed.RateFilter
import unnamed.RateMapper
import unnamed.RatesResponse
import unnamed.RealtimeSocketManager
import io.reactivex.internal.observers.BlockingMultiObserver
import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.single.SingleJust
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable

class NewRateCalculation(
    private val networkService: NetworkService,
    val localService: LocalService,
    appDataService: RemoteConfigManager,
    private val realtimeService: RealtimeSocketManager,
    private val currencyUtil: CurrencyUtils.Builder
) : RateCalculation(appDataService) {

    /**
     * Read once, on first use: the rate config is fetched only for its side effect, and the
     * resolution is fixed at 300 seconds, so getIntervalMillis yields 300000.
     */
    private val defaultExchangeRateResolution by lazy {
        appDataService.getRateConfig()
        300
    }

    override fun getRates(currencyPairList: List<Pair<RateCurrency, RateCurrency>>): Single<HashMap<String, Double>> {
        val rateMap = hashMapOf<String, Double>()
        // Both collections are filled from inside the map callbacks below. They are complete once
        // zip has combined every source, which is when the next map reads them.
        val unresolvedPairs = mutableListOf<Pair<RateCurrency, RateCurrency>>()
        val resolveSingles = arrayListOf<Single<Double>>()
        currencyPairList.forEach {
            val s = AppUtils.buildPairCodeFromCurrency(it.first, it.second)
            val single = resolveRate(it.first, it.second, s)
                .map { rate ->
                    if (rate == -1.0) { unresolvedPairs += it }
                    else rateMap[s] = rate
                    rate
                }
            resolveSingles.add(single)
        }
        // With no pairs, the empty map is returned directly, because zipping no sources does not
        // emit it. Otherwise the combiner only waits for every lookup and hands back the shared
        // rateMap.
        return (if (resolveSingles.isEmpty()) Single.just(rateMap) else Single.zip(resolveSingles) { rateMap })
            .map {
                if (unresolvedPairs.isNotEmpty()) {
                    val resolvedRates = hashMapOf<String, Double>()
                    val currencyPairs = unresolvedPairs.map {
                        AppUtils.buildPairCodeFromCurrency(it.first, it.second)
                    }.joinToString(",")
                    // blockingGet waits on the current thread for the order-book result. An error
                    // from that request is rethrown here and fails the whole Single.
                    val collector = BlockingMultiObserver<HashMap<String, Double>>()
                    networkService.getOrderBook(currencyPairs, getResolutionSeconds())
                        .map(RateMapper(this, unresolvedPairs, resolvedRates))
                        .subscribe(collector)
                    it.putAll(collector.blockingGet())
                }
                it
            }
    }

    override fun observeRates(classId: String, currencyList: List<Pair<RateCurrency, RateCurrency>>): Flowable<HashMap<String, Double>> {
        return realtimeService.subscribe(classId, "rates_usd", "updated", RatesResponse::class.java)
            .map {
                val response = it.data as RatesResponse
                // The timestamp is multiplied by 1000 to compare it with the millisecond interval.
                // With a 300000 ms interval, 1500 gives 1500000 with remainder 0 and is used. 1530
                // leaves 30000 and yields an empty map, which NonEmptyResultsPredicate drops.
                val timestamp = response.timestamp() * 1000
                when (timestamp % getIntervalMillis() == 0L) {
                    true -> {
                        appDataService.invalidateAccountInfo(getIntervalMillis())
                        val rateMap = buildRateMap(this, response)
                        // Pairs whose rate comes back as -1.0 are left out of the result and not
                        // stored. The rest are stored with the aligned timestamp.
                        return@map currencyList
                            .fold(hashMapOf<String, Double>(), { acc, i ->
                                val fromCurrency = i.first
                                val toCurrency = i.second
                                val pairCode = AppUtils.buildPairCodeFromCurrency(fromCurrency, toCurrency)
                                val exchangeRate = currencyUtil.calculateRate(fromCurrency.currency, toCurrency.currency, rateMap)
                                if (exchangeRate != -1.0) {
                                    storeRate(pairCode, exchangeRate, timestamp)
                                    acc[pairCode] = exchangeRate
                                }
                                return@fold acc
                            })
                    }
                    else -> {
                        return@map hashMapOf<String, Double>()
                    }
                }
            }
            .filter(NonEmptyResultsPredicate)
    }

    override fun observeRate(classId: String, fromCurrency: String, toCurrency: String): Flowable<Double> {
        return realtimeService.subscribe(classId, "rates_usd", "updated", RatesResponse::class.java)
            .map {
                val rates = it.data as RatesResponse
                val timestamp = rates.timestamp() * 1000
                // This stays -1.0 for unaligned pushes or pairs that cannot be computed, and
                // ValidRatePredicate then removes it from the stream.
                var exchangeRate = -1.0
                // Only pushes aligned to the rate interval are used
                if (timestamp % getIntervalMillis() == 0L) {
                    appDataService.invalidateAccountInfo(getIntervalMillis())
                    val rateMap = buildRateMap(this, rates)
                    exchangeRate = currencyUtil.calculateRate(fromCurrency, toCurrency, rateMap)
                    if (exchangeRate != -1.0) {
                        val pairCode = AppUtils.buildPairCode(fromCurrency, toCurrency)
                        storeRate(pairCode, exchangeRate, timestamp)
                    }
                }
                exchangeRate
            }
            .filter(ValidRatePredicate)
    }

    /**
     * Each pushed entry is keyed as its currency paired with "USD", giving calculateRate a map of
     * USD-based rates. Values are converted with parseDoubleOrZero.
     */
    private fun buildRateMap(calculation: NewRateCalculation, response: RatesResponse) =
        response.rates().entries.fold(hashMapOf<String, Double>(), { acc, i ->
            val currencyPair = AppUtils.buildPairCode(i.key, "USD")
            acc[currencyPair] = AppUtils.parseDoubleOrZero(i.value)
            acc
        })

    /**
     * Rounds the clock down to the start of its interval. At 1000123 ms with a 300000 ms interval,
     * the remainder is 100123, giving 900000.
     */
    private fun currentTimeWindow(calculation: NewRateCalculation): Long {
        val currentTime = System.currentTimeMillis()
        return currentTime - (currentTime % calculation.getIntervalMillis())
    }

    override fun getIntervalMillis(): Long = (getResolutionSeconds() * 1000).toLong()

    override fun unsubscribeRate(from: String, disposable: Disposable) {
        realtimeService.unsubscribe(from, "rates_usd", "updated", disposable)
    }

    /**
     * Unlike getRates, a pair that resolveRate cannot compute is fetched alone from the order book
     * and mapped by OrderBookRateMapper. A known rate is wrapped as is.
     */
    override fun getRate2(fromCurrency: RateCurrency, toCurrency: RateCurrency, currencyPair: String): Single<Double> {
        return resolveRate(fromCurrency, toCurrency, currencyPair)
            .flatMap { rate ->
                when (rate) {
                    -1.0 -> {
                        val currencyPairCode = AppUtils.buildPairCodeFromCurrency(fromCurrency, toCurrency)
                        networkService.getOrderBook(currencyPairCode, getResolutionSeconds())
                            .map(OrderBookRateMapper(this, currencyPairCode))
                    }
                    else -> SingleJust(rate)
                }
            }
    }

    private fun resolveRate(fromCurrency: RateCurrency, toCurrency: RateCurrency, currencyPair: String): Single<Double> {
        val appCurrencies = appDataService.currencyList
        val currencies = localService.getCurrencyList()
            .doOnSuccess(CurrencyListConsumer(0, this))
        val rates = SingleMap(networkService.getCurrencyById(getResolutionSeconds()), CurrencyCacheMapper)
            .doOnSuccess(CurrencyListConsumer(1, this)).toMaybe()
        // concat subscribes to each source only after the previous one completes, and firstOrError
        // stops at the first item RateFilter accepts. Local storage and the network are therefore
        // queried only when earlier sources are empty or rejected. If none passes, the Single
        // fails with NoSuchElementException.
        val currencyData = Maybe.concat(appCurrencies, currencies, rates)
            .filter(RateFilter<CurrencyCache>(this))
            .firstOrError()
        val rateData = SingleFlatMap(currencyData, CurrencyUsdRatesMapper<CurrencyCache, Single<ExchangeRateCache>>(this))
        return SingleFlatMap(rateData) {
            val rate = currencyUtil.calculateRate(fromCurrency.currency, toCurrency.currency, it.exchangeRateMap)
            // Only newly derived pairs are cached: a rate whose pair is already a key of the map
            // is not written again, and -1.0 is never cached.
            if (rate != -1.0 && !it.exchangeRateMap.containsKey(currencyPair)) {
                cacheRate(currencyPair, rate!!)
            }
            Single.just(rate)
        }
    }

    object NonEmptyResultsPredicate : Predicate<HashMap<String, Double>> {
        override fun test(results: HashMap<String, Double>): Boolean = results.isNotEmpty()
    }

    object ValidRatePredicate : Predicate<Double> {
        override fun test(response: Double): Boolean = response != -1.0
    }

    private fun getResolutionSeconds(): Int = defaultExchangeRateResolution

    companion object {
        fun currentTimeWindow(calculation: NewRateCalculation): Long = calculation.currentTimeWindow()
    }
}
