/*
 * Rx consumer that casts each emission to a commission response and passes it to the interactor's
 * presenter when one is attached.
 */
package unnamed

import io.reactivex.functions.Consumer
import mobi.gartator.data.models.commission.CommissionDataResponse
import mobi.gartator.ui.setting.referral.ReferralSettingInteractor

class CommissionListConsumer(val interactor: ReferralSettingInteractor) :
    Consumer<Any> {
    override fun accept(t: Any) {
        interactor.presenter?.showCommissionList(t as CommissionDataResponse)
    }
}
