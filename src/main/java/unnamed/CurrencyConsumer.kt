/*
 * Casts each emitted value to Currency and shows it as the market on the presenter's view, if one
 * is attached.
 */
package unnamed

import io.reactivex.functions.Consumer

class CurrencyConsumer<T>(val presenter: TradeFeePresenter) : Consumer<T> {
    override fun accept(t: T) {
        val currency = t as Currency
        presenter.view?.showMarket(currency)
    }
}
