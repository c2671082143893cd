package unnamed

/**
 * View contract for the referral payout screen (PayoutFragment), covering top markets, watchlist, currency filter,
 * refresh, progress and error states.
 */
interface PayoutView : BaseView {
    fun showTopMarkets(markets: ArrayList<ExchangeQuote>)
    fun showMarketAdded(market: ExchangeQuote)
    fun showWatchlist(markets: ArrayList<ExchangeQuote>)
    fun showEmptyState()
    fun setRefreshing(isRefreshing: Boolean)
    fun updateFromTime(fromTime: String)
    fun finishLoadMore()
    /** The "from" time of the expected payouts. */
    fun showMessage(message: String) = updateFromTime(message)
    fun hideLoading()
    fun onRetry()
    fun hideProgress()
    fun showCurrencyFilter(currency: Currency)
    /** Loading has stopped. */
    fun dismissDialog() = finishLoadMore()
    fun showContent()
    fun showError(errorMessage: String)
}
