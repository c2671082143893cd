/*
 * Builds a NewRateCalculation lazily on first use and hands it out as the rate strategy. Before
 * constructing it, the lazy block calls refreshAppData, which reads the rate config. The refresh
 * interval is not stored; it is read from the strategy on each call.
 */
package mobi.gartator.helpers.rate

import unnamed.RemoteConfigManager
import unnamed.CurrencyUtils
import unnamed.LocalService
import unnamed.NetworkService
import unnamed.RateCalculation
import unnamed.RealtimeSocketManager

class ExchangeRateService(
    private val appDataService: RemoteConfigManager,
    private val localService: LocalService,
    private val networkService: NetworkService,
    private val realtimeService: RealtimeSocketManager,
    private val currencyUtil: CurrencyUtils.Builder
) {

    private val strategy by lazy {
        refreshAppData()
        NewRateCalculation(networkService, localService, appDataService, realtimeService, currencyUtil)
    }

    /** The strategy and interval under the property names the Kotlin callers read. */
    val rateStrategy: RateCalculation @JvmName("rateStrategyAlias") get() = strategy
    /**
     * Without the JvmName, this getter would compile to getRefreshInterval() and clash with the
     * function of that name; the same applies to rateStrategy and getRateStrategy.
     */
    val refreshInterval: Long @JvmName("refreshIntervalAlias") get() = getRefreshInterval()

    fun getRefreshInterval(): Long {
        return getRateStrategy().getIntervalMillis()
    }

    fun refreshAppData(): Boolean {
        appDataService.getRateConfig()
        return false
    }

    fun getRateStrategy(): RateCalculation {
        return strategy
    }
}
