/*
 * Casts each emitted value to Product and passes it to the presenter view's onOrderCancelled; any
 * other type fails the cast.
 */
package unnamed

import io.reactivex.functions.Consumer

class MarketUpdateConsumer(
  val presenter: MarketCountdownInteractor
) : Consumer<Any> {
  override fun accept(objectValue: Any) {
    val market: Product = objectValue as Product
    presenter.view.onOrderCancelled(market)
  }
}
