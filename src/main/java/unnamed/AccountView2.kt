package unnamed

/**
 * View contract that reports a loaded currency address or a failure.
 */
interface AccountView2 : BaseView2 {
    fun showResult(data: CurrencyAddress)
    fun showError(error: Throwable)
}
