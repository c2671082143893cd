/*
 * Passes the models of a loaded list response to the fee presenter's view, when one is attached.
 */
package unnamed

import io.reactivex.functions.Consumer

class FeeTiersConsumer<T>(@JvmField val interactor: TradeFeePresenter) : Consumer<T> {
    override fun accept(t: T) {
        val tiers = t as ModelListResponse?
        interactor.view?.showOrders(tiers!!.models)
    }
}
