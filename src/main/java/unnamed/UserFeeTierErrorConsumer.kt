package unnamed

import io.reactivex.functions.Consumer

/** A failed load of the user's fee tier ends the loading. */
class UserFeeTierErrorConsumer(private val interactor: TradeFeePresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        (interactor.view as? TradeFeesPresenterContract)?.onFeeTiersFailed()
    }
}
