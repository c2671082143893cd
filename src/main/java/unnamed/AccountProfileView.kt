package unnamed

/** The account profile screen: the user's details, trade permissions and limit rows. */
interface AccountProfileView {
    fun showDetails(userInfo: UserInfo)
    fun showCommissionList(basicPermList: List<BasicPermission>)
    fun showAccountList(tradePermList: List<TradePermission>)
    fun showContent()
    fun showLoading()
    fun hideLoading()
    fun showError(error: String?)
    fun showEmptyState()
    fun showRetry()
    fun showRefreshing()
    fun hideContent()
}
