/*
 * Screen contract for the order list: symbol, orders, empty and retry states, pull-to-refresh,
 * skeleton and progress control, an info message, and opening one order's details.
 */
package unnamed

import mobi.gartator.data.models.order.Orders

interface OrderListView : BaseView {
    fun showSymbol(symbol: String?)
    fun showOrders(orders: Orders)
    fun showEmpty()
    fun showTitleAndMessage(title: String?, message: String?, buttonTitle: String?)
    fun setPullRefreshing(refreshing: Boolean)
    fun showOrderDetails(order: OrderInfo, page: DataPage)
    fun showRetry()
    fun hideProgress()
    fun showSkeleton()
    fun hideEmptyState()
    fun dismissLoading()
}
