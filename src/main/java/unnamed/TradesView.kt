/*
 * View contract for a trades screen: item lists, offset lists, range scrolling, loading and
 * errors.
 */
package unnamed

interface TradesView : BaseView {
  fun showItems(items: List<TradeExecution>)
  fun showPositions(positions: List<TradeExecution>, offset: Int)
  fun scrollToRange(positionStart: Int, includedItemCount: Int)
  fun showLoading()
  fun hideLoading()
  fun showError(error: String)
}
