/*
 * Callbacks the trading fees interactor reports to: loaded fee tiers, fee history, a fee volume
 * detail, a transaction and a market currency, and the screen's progress, refresh, load-more,
 * empty and retry states.
 */
package unnamed

/**
 * showOrders accepts null. showError also passes whether loading was in progress.
 */
interface TradeFeesInteractorOutput : BaseInteractorOutput {
    fun showOrders(orders: List<TierInfo>?)
    fun showTransaction(transaction: Transaction)
    fun showHistory(tradeFee: List<TradeFee>)
    fun showOrderDetail(detail: FeeVolumeInfo)
    fun showError(error: Throwable, isLoading: Boolean)
    fun setLoadMoreEnabled(isEnabled: Boolean)
    fun setProgressVisible(isVisible: Boolean)
    fun showRetry()
    fun setRefreshing(isRefreshing: Boolean)
    fun clearOrders()
    fun showEmptyState()
    fun hideEmptyState()
    fun showMarket(market: Currency)
}
