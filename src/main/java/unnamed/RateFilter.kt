/*
 * Rx predicate that keeps a currency cache only while it is fresh, has a fundable currency and
 * every currency carries a rate.
 */
package unnamed

import io.reactivex.functions.Predicate
import mobi.gartator.helpers.rate.NewRateCalculation

class RateFilter<T>(private val rateCalculation: NewRateCalculation) : Predicate<Any> {

    override fun test(item: Any): Boolean {
        val currencyList = (item as CurrencyCache?)!!

        // The age check is strict: with a 60000 ms interval, a cache 30000 ms old passes and one
        // exactly 60000 ms old fails.
        var isFresh = System.currentTimeMillis() - currencyList.mTimestamp < rateCalculation.getIntervalMillis() &&
                currencyList.hasFundableCurrency()

        if (isFresh) {
            // The cache is only usable when every currency carries an exchange rate
            isFresh = currencyList.mCurrencyMap.values.none { CommonUtils.isEmptyValue(it.exchangeRate) }
        }

        return isFresh
    }
}
