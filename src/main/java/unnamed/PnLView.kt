package unnamed

import android.net.Uri

/**
 * The P&L screen (PnLFragment): chart, interval and currency pickers, and the share dialog.
 */
interface PnLView : BaseView {
    fun showLoadingIndicator()
    fun showTitle(interval: String)
    fun showSelectedCurrencies(intervalSet: Set<Int>)
    fun showDatePicker()
    /** Opens the share dialog with the saved P&L image. */
    fun openLink(uri: Uri)
    fun setRefreshing(enabled: Boolean)
    fun hideKeyboard()
    fun showCurrency(currency: Currency, selectedPosition: Int)
    fun showWarning(affiliateCode: String)
    fun showEmptyState()
    fun hideContent()
    fun showList(currencyList: ArrayList<String>)
    fun showLoading()
    fun showError(equityResponse: EquityResponse)
}
