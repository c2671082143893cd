/*
 * Rx mapper that turns a list into a Single: an empty list passes straight through, otherwise
 * accounts are fetched and combined with the list's EarnProduct items.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class AvailableAssetsMapper(private val presenter: TransactionPresenter) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // The input must be a List; any other type throws ClassCastException.
        val list = t as List<*>
        return (presenter.dataManager as AccountDataRepository)
            .run {
                if (list.isEmpty()) Single.just(list) else {
                    // cached accounts are accepted for up to 60000 ms
                    fetchAccountsAfter(60000L)
                        .map(CryptoBalanceAssigner(list.filterIsInstance<EarnProduct>()))
                }
            }
    }
}
