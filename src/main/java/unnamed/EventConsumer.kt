/*
 * Dispatches values by type. A UserInfo is shown as a transaction, and an Affiliate sets
 * refreshing from isReferee. Other types, or a null view, do nothing.
 */
package unnamed

import io.reactivex.functions.Consumer

class EventConsumer(private val eventTarget: TradeFeePresenter) : Consumer<Any> {
    override fun accept(o: Any) {
        when (o) {
            is UserInfo -> eventTarget.view?.showTransaction(o)
            is Affiliate -> eventTarget.view?.setRefreshing(o.isReferee)
        }
    }
}
