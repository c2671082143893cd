package unnamed

/**
 * Extends BaseView2, unlike the other view interfaces, which extend BaseView.
 */
interface RateView : BaseView2 {

  /**金额变更*/
  fun onAmountChanged(amount: Double)

  fun onEarnRatePusherUpdated(rate: Double) = onAmountChanged(rate)


}
