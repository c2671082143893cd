/*
 * Casts each emitted value to CommissionDataResponse and passes it to showCommissionHistory on the
 * interactor's view. A value of any other type makes the cast throw.
 */
package unnamed

import mobi.gartator.data.models.commission.CommissionDataResponse
import mobi.gartator.ui.setting.referral.ReferralSettingInteractor

class CommissionHistoryConsumer(private val interactor: ReferralSettingInteractor) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val comV2Response = t as CommissionDataResponse
        interactor.view.showCommissionHistory(comV2Response)
    }
}
