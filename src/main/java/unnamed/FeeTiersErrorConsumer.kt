package unnamed

import io.reactivex.functions.Consumer

/** A failed load of the fee tier schedule ends the loading. */
class FeeTiersErrorConsumer(private val interactor: TradeFeePresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        (interactor.view as? TradeFeesPresenterContract)?.onFeeTiersFailed()
    }
}
