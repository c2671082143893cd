package unnamed

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * AccountDataRepository.loadAccountsForCurrencies: passes each market list on with only the
 * markets whose base or quoted currency is one of the given currencies (all of them when the
 * currency list is empty).
 */
class MarketsForCurrenciesFunction(
        private val repository: AccountDataRepository,
        private val currencies: List<String>
) : Function<CacheItem, Publisher<CacheItem>> {

    override fun apply(cacheItem: CacheItem): Publisher<CacheItem> {
        if (currencies.isEmpty()) return Flowable.just(cacheItem)
        val item = CacheItem()
        item.mMarketList = cacheItem.mMarketList.filter {
            currencies.any { code -> code.equals(it.baseCurrency, true) || code.equals(it.quotedCurrency, true) }
        }
        item.mTradeFeeList = cacheItem.mTradeFeeList
        return Flowable.just(item)
    }
}
