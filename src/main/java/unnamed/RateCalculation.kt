package unnamed

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * A way of getting exchange rates (ExchangeRateService.getRateStrategy(); NewRateCalculation is the
 * one in use). The rates of the current time window are kept in the app data cache
 * (RemoteConfigManager.userCache), which rateService.rateQuery(maxAge) reads back while it is
 * younger than maxAge; store.currencyList is the currency list read last.
 */
abstract class RateCalculation(@JvmField val appDataService: RemoteConfigManager) {

    class Store {
        @JvmField
        var currencyList: CurrencyCache? = null
    }

    @JvmField
    val store = Store()

    val rateService: RemoteConfigManager
        get() = appDataService

    abstract fun getRates(currencyPairList: List<Pair<RateCurrency, RateCurrency>>): Single<HashMap<String, Double>>

    abstract fun observeRates(classId: String, currencyList: List<Pair<RateCurrency, RateCurrency>>): Flowable<HashMap<String, Double>>

    abstract fun observeRate(classId: String, fromCurrency: String, toCurrency: String): Flowable<Double>

    abstract fun getIntervalMillis(): Long

    abstract fun unsubscribeRate(from: String, disposable: Disposable)

    abstract fun getRate2(fromCurrency: RateCurrency, toCurrency: RateCurrency, currencyPair: String): Single<Double>

    fun getRate(classId: String, fromCurrency: String, toCurrency: String): Flowable<Double> =
        observeRate(classId, fromCurrency, toCurrency)

    fun getRates(classId: String, currencyList: List<Pair<RateCurrency, RateCurrency>>): Flowable<HashMap<String, Double>> =
        observeRates(classId, currencyList)

    /** Hands a rate subscription back: it is unsubscribed from the rates channel. */
    fun addDisposable(subscriptionId: String, disposable: Disposable) = unsubscribeRate(subscriptionId, disposable)

    /** The start of the current rate interval. */
    fun currentTimeWindow(): Long {
        val now = System.currentTimeMillis()
        return now - now % getIntervalMillis()
    }

    /** Keeps the rate of a pair for the time window it belongs to; a new window starts a new cache. */
    fun setRate(currencyPair: String, rate: Double, timeWindow: Long) {
        val cache = appDataService.userCache?.takeIf { it.mTimestamp == timeWindow }
            ?: ExchangeRateCache().also { it.mTimestamp = timeWindow; appDataService.userCache = it }
        cache.exchangeRateMap[currencyPair] = rate
    }

    fun storeRate(currencyPair: String, rate: Double, timeWindow: Long) = setRate(currencyPair, rate, timeWindow)

    fun collectRate(currencyPair: String, rate: Double, timeWindow: Long) = setRate(currencyPair, rate, timeWindow)

    fun cacheRate(currencyPair: String, rate: Double, timeWindow: Long = currentTimeWindow()) = setRate(currencyPair, rate, timeWindow)
}
