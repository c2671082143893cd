package unnamed

import io.reactivex.functions.Consumer

/** A failed user info or affiliate load: the presenter goes on without it. */
class ReferralErrorConsumer(private val interactor: TradeFeePresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        (interactor.view as? TradeFeesPresenterContract)?.onReferralDataFailed()
    }
}
