package unnamed

/**
 * Trade detail screen contract; quote, balance and account arguments may be null.
 */
interface TradeDetailView : BaseView {
    fun showItems(transactions: List<AssetAmount>)
    fun showMessage(balance: WalletAccount?, balance2: String)
    fun showRetry()
    fun onClose()
    fun showDetails()
    fun showOrder(pieData: PieData, current: Boolean)
    fun showCount(quote: Double?)
    fun showTotal(total: Double, quote: FiatAccount?)
    fun showFee(fee: Double, account: CryptoAccount?)
    fun showEmpty()
    fun showLoading()
    /** Hides or shows the balances (the stored hide-balance choice). */
    fun refreshing(isHidden: Boolean)
    fun setRefreshing(refreshing: Boolean) = refreshing(refreshing)
    fun hideLoading()

    /** No session: the portfolio shows its empty state. */
    fun showLoggedOut() = showDetails()
}
