/*
 * View contract with callbacks for an order updated, filled or cancelled, each given the product
 * and a SignificantFigureConfig.
 */
package unnamed

interface EarnDetailView : BaseView {
  fun onOrderUpdated(asset: EarnProduct, sigFigConfig: SignificantFigureConfig)
  fun onOrderFilled(asset: EarnProduct, sigFigConfig: SignificantFigureConfig)
  fun onOrderCancelled(asset: EarnProduct, sigFigConfig: SignificantFigureConfig)
}
