/*
 * Turns a pusher event carrying a Product into the view's trade fees, mapped by
 * CurrencyListMapper2 with the target product, the event's product and the markets held at call
 * time.
 */
package unnamed

import io.reactivex.functions.Function

class MarketTradeFeeMapper<T, R> constructor(val marketPresenter: MarketPresenter,
                                             val marketTarget: Product): Function<Any, Any> {

    override fun apply(t: Any): Any {
        t as PusherEvent

        val response = t.data as Product
        val markets = marketPresenter.markets
        val repo         = marketPresenter.view

        return repo.fetchTradeFees().map(CurrencyListMapper2(repo, marketTarget, response, markets))
    }
}
