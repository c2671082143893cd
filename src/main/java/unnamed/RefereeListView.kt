/*
 * Callbacks a referee-list screen implements for loading, refreshing, paging and result states;
 * the first page replaces the referees and later pages append to them.
 */
package unnamed

interface RefereeListView: BaseView {


    fun onLogout()
    fun finishLoadMore()
    fun showNoInternet()
    fun showLoading()
    fun hideLoading()
    fun setRefreshing(isRefreshing: Boolean)
    /** Loading has stopped. */
    fun showSuccess() = finishLoadMore()
    fun showReferees(referees: ArrayList<TransferRequestInfo>)
    fun appendReferees(referees: ArrayList<TransferRequestInfo>)
    fun showEmptyState()
    fun showError(error: String)
}
