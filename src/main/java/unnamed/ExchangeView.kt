/*
 * Screen contract for exchange: loading, error and empty states, a decimal count, and a
 * two-currency rate shown with significant-figure settings.
 */
package unnamed

interface ExchangeView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showError(errorMessage: String)
    fun showExchangeRate(sourceCurrency: Double, sourceCode: Currency, targetCurrency: Double, targetCode: Currency, significantFigureConfig: SignificantFigureConfig)
    fun showDecimals(decimals: Int)
    fun showEmptyState()
}
