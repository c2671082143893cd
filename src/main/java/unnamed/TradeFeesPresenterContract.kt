/*
 * Routes the interactor's output callbacks to the presenter's named fee events through default
 * methods. Callbacks with no counterpart do nothing, so an implementer need not supply them.
 */
package unnamed

/**
 * The trading fees presenter, as its interactor (TradeFeePresenter) and the result consumers see
 * it. The interactor's own callbacks (TradeFeesInteractorOutput) lead to the matching ones here.
 */
interface TradeFeesPresenterContract : TradeFeesInteractorOutput {
    fun onFeeTiersLoaded(schedules: List<TierInfo?>?)
    fun onFeeTiersFailed()
    fun onUserFeeTierLoaded(feeTier: FeeVolumeInfo)
    fun onCurrencyLoaded(currency: Currency)
    fun onUserInfoLoaded(userInfo: UserInfo)
    fun onRefereeStatusLoaded(isReferee: Boolean)
    fun onReferralDataLoaded()
    fun onReferralDataFailed()
    fun onTradeFeesLoaded(tradeFees: List<TradeFee>)
    fun onPayWithQashLoaded(payWithQash: Boolean)
    fun onPayWithQashChanged(payWithQash: Boolean)
    fun onPayWithQashFailed(throwable: Throwable, payWithQash: Boolean)
    fun onRefresh()

    override fun showHistory(tradeFee: List<TradeFee>) = onTradeFeesLoaded(tradeFee)
    override fun showOrderDetail(detail: FeeVolumeInfo) = onUserFeeTierLoaded(detail)
    override fun showMarket(market: Currency) = onCurrencyLoaded(market)
    /**
     * The load-more flag carries the pay-with-Qash setting, so setLoadMoreEnabled(true) arrives as
     * onPayWithQashLoaded(true).
     */
    override fun setLoadMoreEnabled(isEnabled: Boolean) = onPayWithQashLoaded(isEnabled)
    /**
     * Every error reported here is treated as a failed pay-with-Qash change, and isLoading is
     * passed as the payWithQash value.
     */
    override fun showError(error: Throwable, isLoading: Boolean) = onPayWithQashFailed(error, isLoading)
    /**
     * A null tier list is passed on as null, since onFeeTiersLoaded also accepts a null list and
     * null entries.
     */
    override fun showOrders(orders: List<TierInfo>?) = onFeeTiersLoaded(orders)
    /**
     * This and the progress, refresh, empty and retry callbacks below are ignored.
     */
    override fun showTransaction(transaction: Transaction) {}
    override fun setProgressVisible(isVisible: Boolean) {}
    override fun showRetry() {}
    override fun setRefreshing(isRefreshing: Boolean) {}
    override fun clearOrders() {}
    override fun showEmptyState() {}
    override fun hideEmptyState() {}
}
