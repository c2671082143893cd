package unnamed

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * Finds the market of one currency pair (compared ignoring case) in a market list; empty when the
 * list does not hold it. AccountDataRepository.findMarket and getRateValue use it.
 */
class MarketLookupFunction(private val currencyPair: String?) : Function<CacheItem, MaybeSource<Product>> {

    override fun apply(cacheItem: CacheItem): MaybeSource<Product> {
        val market = cacheItem.mMarketList?.firstOrNull { it.currencyPairCode.equals(currencyPair, true) }
        return if (market != null) Maybe.just(market) else Maybe.empty()
    }
}
