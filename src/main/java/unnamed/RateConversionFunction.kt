/*
 * Writes each earn asset's home and crypto exchange rates from a rate map keyed by pair code,
 * keeping a rate unchanged when its pair is missing. It then returns the given balancePair wrapped
 * in a Single and cast to R.
 */
package unnamed
import io.reactivex.Single
import io.reactivex.functions.Function

class RateConversionFunction<T, R>(val earnAssets:List<EarnProduct>, val homeCurrencyAccount: Currency, val cryptoCurrencyAccount: Currency, val balancePair: Pair<*, *>) :
    Function<T, R> {
    override fun apply(map: T & Any): R {
        val rateMap = map as HashMap<String, Double>
        for (asset in earnAssets) {
            val homePair = asset.currency.buildPairCode(homeCurrencyAccount.currency)
            val cryptoPair = asset.currency.buildPairCode(cryptoCurrencyAccount.currency)
            rateMap[homePair]?.let { asset.exchangeRateToHomeCurrency = it }
            rateMap[cryptoPair]?.let { asset.exchangeRateToCryptoCurrency = it }
        }
        return Single.just(balancePair) as R
    }
}
