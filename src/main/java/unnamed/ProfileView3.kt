/*
 * View contract for a profile-style screen, covering refresh and loading states, lists, a date
 * picker, warnings, links, currency selections and an indicator.
 */
package unnamed

import android.net.Uri

interface ProfileView3 : BaseView {

    fun setRefreshing(isActive: Boolean)
    fun showLoading()
    fun hideKeyboard()
    fun showList(items: ArrayList<String>)
    fun hideContent()
    fun showDatePicker()
    fun showWarning(msg: String)
    fun showTitle(title: String)
    fun openLink(uri: Uri)
    fun showEmptyState()
    fun showCurrency(currency: Currency, id: Int)
    fun showLoadingIndicator()
    fun showSelectedCurrencies(ids: Set<Int>)
    fun showIndicator(viewModel: IndicatorViewModel)

}
