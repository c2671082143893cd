package unnamed

/**
 * Results of a quick exchange submit, and the account and quote results of its interactor,
 * delivered to the exchange screen's presenter.
 */
interface QuickExchangeCallbacks {
    fun onExchangeResponse(exchangeResponse: OrderResponse)

    /** The placed exchange (ResultConsumer), = onExchangeResponse. */
    fun onOrderResponse(exchangeResponse: OrderResponse) = onExchangeResponse(exchangeResponse)

    fun onExchangeError(throwable: Throwable)

    fun onExchangeAccountInfo(accountInformation: Account)

    fun onReceiveAccountInfo(accountInformation: Account)

    fun onTapQexResponse(tapQexResponse: TapQexResponse?)

    fun onQuoteReset()

    fun onAccountError(throwable: Throwable)

    fun onRequestError(throwable: Throwable)

    /* The names the quick-exchange interactor (QexSwapInteractor) calls. */
    fun showExchangeAccount(account: Account) = onExchangeAccountInfo(account)

    fun showReceiveAccount(account: Account) = onReceiveAccountInfo(account)

    fun showExchangeError(throwable: Throwable) = onAccountError(throwable)

    fun showReceiveError(throwable: Throwable) = onAccountError(throwable)

    fun showTapResponse(response: TapQexResponse?) = onTapQexResponse(response)

    fun showTapError() = onTapQexResponse(null)
}
