package unnamed

/**
 * Each order event passes the asset and the significant-figure config together.
 */
interface EarnDetailView : BaseView {
  fun onOrderUpdated(asset: EarnAsset, sigFigConfig: SignificantFigureConfig)
  fun onOrderFilled(asset: EarnAsset, sigFigConfig: SignificantFigureConfig)
  fun onOrderCancelled(asset: EarnAsset, sigFigConfig: SignificantFigureConfig)
}
