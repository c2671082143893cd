/*
 * Adapts a failure callback: any Throwable it gets is passed to the CommissionView's
 * onGetPayoutFail.
 */
package mobi.gartator.ui.setting.referral.payout

import unnamed.CommissionView

class PayoutInteractorGetPayoutDataFail(private val view: CommissionView): (Throwable)-> Unit {
  override fun invoke(p1: Throwable) {
    view.onGetPayoutFail(p1)
  }
}
