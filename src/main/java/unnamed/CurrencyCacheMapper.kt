package unnamed

import io.reactivex.functions.Function

// Builds a currency cache keyed by each currency's code.
object CurrencyCacheMapper : Function<Array<Currency>, CurrencyCache> {
    override fun apply(currencies: Array<Currency>): CurrencyCache {
        val currencyCache = CurrencyCache()
        for (currency in currencies) {
            // A repeated currency code overwrites the earlier entry, so the last one wins.
            currencyCache.mCurrencyMap[currency.currency] = currency
        }
        return currencyCache
    }
}
