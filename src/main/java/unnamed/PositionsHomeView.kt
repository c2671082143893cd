/*
 * View contract for the positions home screen: single and list position updates, title and
 * summary, chart, refresh, retry, loading and empty states.
 */
package unnamed

import mobi.gartator.data.models.position.Positions

interface PositionsHomeView : BaseView {
    fun showPosition(positionUpdate: PositionUpdate)
    fun showContent()
    fun showPositions(positions: Positions, forceUpdate: Boolean)
    fun showRefreshing(refreshing: Boolean)
    fun showTitle(changeValue: String)
    fun hideLoading()
    fun showSummary(pnl: String, percentPnl: String, changeValue: String)
    fun showEmptyState()
    fun showChart(position: Position, filter: PositionFilter)
    fun onRefresh()
    fun onRetry()
}
