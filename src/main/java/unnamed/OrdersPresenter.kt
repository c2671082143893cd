/*
 * Presents an order list: init hands this presenter to the interactor as its view, a login change
 * calls loadOrders, and the onOrdersLoaded, onEmptyOrders and onOrdersError handlers each
 * subscribe to order updates before updating the view. The current page must be assigned before
 * loading or opening details, and skipNotify decides whether a non-empty result also shows a
 * skeleton.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import mobi.gartator.data.models.order.Orders
import mobi.gartator.ui.base.BasePresenter

class OrdersPresenter(context: Context, ordersInteractor: OrdersInteractor) :
    BasePresenter<OrderListView, OrdersInteractor>(), OrdersContract {

    lateinit var mCurrentDataPage: DataPage
    @JvmField
    var skipNotify: Boolean = false

    init {
        this.context = context
        this.interactor = ordersInteractor
        ordersInteractor.view = this
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
        if (interactor != null && isLoggedIn) {
            loadOrders()
        }
    }

    fun loadOrders() {
        // TextUtils.isEmpty is true for both a null and an empty cursor, so such a cursor sends no
        // request.
        if (!TextUtils.isEmpty(mCurrentDataPage.cursor)) {
            view.hideEmptyState()
            interactor.submitOrder(mCurrentDataPage)
        }
    }

    override fun onOrdersLoaded(orders: Orders) {
        view.setPullRefreshing(false)

        // Trims the list to its first five entries in place, e.g. 8 orders keep indices 0 to 4;
        // slice copies them before clear empties the list.
        if (orders.orderInfos.size > 5) {
            val subList = orders.orderInfos.slice(0 until 5)
            orders.orderInfos.clear()
            orders.orderInfos.addAll(subList)
        }

        view.showOrders(orders)
        interactor.subscribeToOrderUpdates()
        view.hideProgress()

        // When skipNotify is true, no skeleton is shown even if orders remain.
        if (orders.orderInfos.size > 0 && !skipNotify) {
            view.showSkeleton()
        }
    }

    override fun onEmptyOrders() {
        interactor.subscribeToOrderUpdates()
        view.showRetry()
        view?.let {
            it.hideProgress()
            it.setPullRefreshing(true)
            it.showEmpty()
        }
    }

    override fun onOrdersError(throwable: Throwable) {
        interactor.subscribeToOrderUpdates()
        view.hideProgress()
        view.showSymbol(AppUtils.getErrorMessage(context, throwable))
    }

    override fun setSkipNotify(skip: Boolean) {
        skipNotify = skip
    }

    override fun showError(throwable: Throwable) {
        view?.let {
            it.dismissLoading()
            it.showSymbol(AppUtils.getErrorMessage(context, throwable))
        }
    }

    override fun onOrderSelected(item: OrderInfo) {
        view.showTitleAndMessage(item.tradingType, item.id, item.currencyPairCode)
    }

    override fun onOrderDetailsRequested(item: OrderInfo) {
        view.showOrderDetails(item, mCurrentDataPage)
    }
}
