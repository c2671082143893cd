/*
 * An Rx consumer that casts each item to a commission response. It tells the payout view to show
 * loading when the response has a null or empty commission list, and passes any other response on
 * as commission data.
 */
package unnamed
import io.reactivex.functions.Consumer

import mobi.gartator.data.models.commission.CommissionDataResponse

class CommissionConsumer<T>(@JvmField val interactor: PayoutInteractor) : Consumer<T> {
    override fun accept(t: T) {
        val resp = t as CommissionDataResponse?
        if (resp != null && (resp.commissions == null || resp.commissions!!.isEmpty())) {
            interactor.view.showLoading()
        } else {
            interactor.view.showCommissionData(resp!!)
        }
    }
}
