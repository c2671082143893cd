/*
 * Callbacks an interactor uses to push account summaries, status responses, notices, currency
 * details and normalized quantities.
 */
package unnamed

interface QexCardContract : BaseInteractorOutput {
    fun showSummary(accountSummary: Account)
    fun onRefresh()
    fun showText(text: String?)
    fun onRetry()
    fun showStatus(response: TapQexResponse?)
    fun showNotice(title: String, message: String, text: String)
    fun showDetails(currencyInfo: CurrencyInfo)
    fun setNormalizedQuantity(quantity: String?)
}
