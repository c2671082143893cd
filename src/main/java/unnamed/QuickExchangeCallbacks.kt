package unnamed

/**
 * Results of a quick exchange submit, delivered to the exchange screen's presenter.
 */
interface QuickExchangeCallbacks {
    fun onExchangeResponse(exchangeResponse: OrderResponse)

    fun onExchangeError(throwable: Throwable)
}
