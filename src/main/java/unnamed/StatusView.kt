/*
 * View contract for a status screen's indicator, loading state, and primary and secondary amounts
 * with currency, label and decimal count, plus the P&L card's content, error and value calls.
 */
package unnamed

interface StatusView : BaseView {

    fun setUpView()
    fun showIndicator(viewModel: IndicatorViewModel)
    fun hideIndicator()
    fun showLoading()
    fun showPrimaryAmount(amount: Double, currency: String, label: String, decimals: Int)
    fun showSecondaryAmount(amount: Double, currency: String, label: String, decimals: Int)

    /** The P&L card's calls (EquityPnlPresenter): the chart, the PnL value and its change. */
    fun hideLoading()
    fun showContent()
    fun showError(equityResponse: EquityResponse)
    fun showConversion(pnlValue: Double, symbol: String, displayStyle: String, precision: Int)
    fun showConversionError(pnlChangeValue: Double, symbol: String, displayStyle: String, precision: Int)

}
