package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Collects the cached exchange rate of every currency pair
 *
 * @param pairList  list of currency pairs
 * @param interactor repository
 */
class ExchangeRateMapFunction(private val interactor: AccountDataRepository, private val pairList: List<Pair<RateCurrency, RateCurrency>>) : Function<ExchangeRateCache, Single<HashMap<String, Double>>> {

    @Throws(Exception::class)
    override fun apply(exchangeRate: ExchangeRateCache): Single<HashMap<String, Double>> {
        val exchangeRateService = interactor.exchangeRateService
        val map = HashMap<String, Double>()
        // One entry per pair, keyed by its built pair code. Pairs that give the same code share
        // one entry.
        pairList.forEach { pair ->
            val currencyPair = AppUtils.buildPairCodeFromCurrency(pair.first, pair.second)
            // The cache must still be within the service refresh interval and hold this pair. The
            // containsKey check is what keeps the !! below from failing.
            if (exchangeRate.isCacheValid(exchangeRateService.getRefreshInterval()) && exchangeRate.exchangeRateMap.isNotEmpty() && exchangeRate.exchangeRateMap.containsKey(currencyPair)) {
                val rate = exchangeRate.exchangeRateMap[currencyPair]!!
                map[currencyPair] = rate
            } else {
                // Fails as soon as one pair has no valid cached rate
                return Single.error(Throwable("$currencyPair not exist"))
            }
        }
        return Single.just(map)
    }
}
