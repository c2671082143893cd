package unnamed

import io.reactivex.functions.Consumer

/** Swap: the trade went through; the presenter shows the result. */
class QexSubmitSuccessConsumer(private val interactor: QuickExchangePresenter2) : Consumer<OrderResponse> {
    override fun accept(response: OrderResponse) {
        (interactor.view as? QuickExchangeCallbacks)?.onExchangeResponse(response)
    }
}
