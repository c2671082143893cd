/*
 * Casts each emission to a list of OrderQuote and passes it to the view's sell list display.
 */
package unnamed

import io.reactivex.functions.Consumer

class PriceLadderSellListConsumer<T>(val presenter: DepthChartInteractor) : Consumer<T> {
  override fun accept(t: T) {
    val sellList = t as List<OrderQuote>
    presenter.view.showSellList(sellList)
  }
}
