package unnamed

import io.reactivex.functions.Action

/** User info and affiliate data have both arrived. */
class ReferralCompleteAction(private val interactor: TradeFeePresenter) : Action {
    override fun run() {
        (interactor.view as? TradeFeesPresenterContract)?.onReferralDataLoaded()
    }
}
