package unnamed

import io.reactivex.functions.Consumer

/** Paying fees with QASH could not be changed: the switch goes back to its former state. */
class QashFeeErrorConsumer(private val interactor: TradeFeePresenter, private val isChecked: Boolean) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        (interactor.view as? TradeFeesPresenterContract)?.onPayWithQashFailed(throwable, !isChecked)
    }
}
