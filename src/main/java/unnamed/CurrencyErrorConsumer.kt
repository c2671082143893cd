package unnamed

import io.reactivex.functions.Consumer

/** A failed load of the fee tier's currency ends the loading (the fees are shown without it). */
class CurrencyErrorConsumer(private val interactor: TradeFeePresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        (interactor.view as? TradeFeesPresenterContract)?.onFeeTiersFailed()
    }
}
