/*
 * View contract for PnL and equity summaries, a message from an equity response, loading state and
 * a retry prompt.
 */
package unnamed

interface PnlView : BaseView {

    fun showMessage(data: EquityResponse)

    fun showPnlSummary(dailyPnl: Double, dailyPnlPercentage: Double, assetCode: String, interval: Int, intervalLabel: String)

    fun showEquitySummary(dailyEquity: Double, assetCode: String, interval: Int, intervalLabel: String)

    fun showLoading()

    fun hideLoading()

    fun showRetry()
}
