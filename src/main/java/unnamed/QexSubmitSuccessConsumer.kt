package unnamed

import io.reactivex.functions.Consumer

/**
 * Swap: the trade went through; the balances it moved are no longer the cached ones, so the next
 * account fetch asks the server. The presenter shows the result.
 */
class QexSubmitSuccessConsumer(private val interactor: QexSwapInteractor) : Consumer<OrderResponse> {
    override fun accept(response: OrderResponse) {
        interactor.dataManager.apiClient.ordersById = null
        interactor.view?.onExchangeResponse(response)
    }
}
