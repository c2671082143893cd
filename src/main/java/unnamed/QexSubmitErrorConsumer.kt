package unnamed

import io.reactivex.functions.Consumer

/** Swap: the trade failed; the presenter shows why. */
class QexSubmitErrorConsumer(private val interactor: QexSwapInteractor) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        interactor.view?.onExchangeError(throwable)
    }
}
