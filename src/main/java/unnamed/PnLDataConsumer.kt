/*
 * Rx consumer passing each received Currency to the presenter view's showMarket.
 */
package unnamed

import io.reactivex.functions.Consumer

class PnLDataConsumer<T>(private val presenter: MarketPresenter) : Consumer<Currency> {
	override fun accept(currency: Currency?) = presenter.view.showMarket(currency!!)
}
