/*
 * Takes a CurrencyCache emitted by an Rx stream and puts it into the store of the presenter, which
 * is cast to NewRateCalculation only when a list is applied; a cache with an empty currency map is
 * dropped, so the stored list stays as it was.
 */
package unnamed

import io.reactivex.functions.Consumer
import mobi.gartator.helpers.rate.NewRateCalculation

class CurrencyListConsumer(
        @JvmField val code: Int,
        @JvmField val presenter: Any
) : Consumer<CurrencyCache> {

    // Code 1 also stores the list locally, code 0 only keeps it in memory
    override fun accept(currencyList: CurrencyCache) {
        // Codes other than 0 and 1 throw.
        when (code) {
            0 -> {
                val map = currencyList.mCurrencyMap
                if (!map.isEmpty()) {
                    (presenter as NewRateCalculation).store.currencyList = currencyList
                }
            }
            1 -> {
                val map = currencyList.mCurrencyMap
                if (!map.isEmpty()) {
                    (presenter as NewRateCalculation).apply {
                        localService.saveCurrencyList(currencyList)
                        store.currencyList = currencyList
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
