package unnamed

/**
 * Extends BaseInteractorOutput, unlike the other view interfaces, which extend BaseView.
 */
interface RateView : BaseInteractorOutput {

  /**金额变更*/
  fun onAmountChanged(amount: Double)

  fun onEarnRatePusherUpdated(rate: Double) = onAmountChanged(rate)


}
