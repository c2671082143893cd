package unnamed

/**
 * show replaces the list of referees, and append adds a further loaded page.
 */
interface RefereeListView: BaseView {


    override fun onLogout()
    fun showNoInternet()
    fun showLoading()
    fun hideLoading()
    fun setRefreshing(isRefreshing: Boolean)
    fun showSuccess()
    fun showReferees(referees: ArrayList<TransferRequestInfo>)
    fun appendReferees(referees: ArrayList<TransferRequestInfo>)
    fun showEmptyState()
    fun showError(error: String)
}
