/*
 * Stores each emitted value on the product as its BTC exchange rate, then redraws that product
 * through the market presenter's view.
 */
package unnamed

import io.reactivex.functions.Consumer

class BtcRateUpdater<T>(val view: MarketPresenter, val model: Product) : Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(rate: Any?) {
        model.btcExchangeRate = (rate as Number).toDouble()
        view.view.updateProduct(model)
    }
}
