/*
 * Output callbacks for showing a currency address, reporting errors and ending the loading state.
 */
package unnamed

interface ErrorView4 : BaseInteractorOutput {
    fun showContent(currencyAddress: CurrencyAddress)
    fun showError(throwable: Throwable)
    fun showErrorDialog(throwable: Throwable)
    fun hideLoading()
}
