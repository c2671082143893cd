package unnamed

import android.content.Context
import io.reactivex.SingleSource
import mobi.gartator.data.models.order.Orders
import mobi.gartator.ui.base.BasePresenter

/**
 * The home orders tab (OrdersHomeFragment): loads the live orders page through the orders
 * interactor (OrdersInteractor, whose results come back through OrdersContract) and keeps the
 * list current with the user's order updates.
 */
class OrdersHomePresenter(context: Context, ordersInteractor: OrdersInteractor) :
        BasePresenter<OrderListView, OrdersInteractor>(), OrdersContract {

    /** The interactor under the name OrdersHomeFragment uses. */
    var subscriptions: OrdersInteractor
        get() = interactor
        set(value) { interactor = value }

    /** The page of orders the tab shows (set by the fragment before the first load). */
    var currentDataPage: DataPage? = null

    init {
        interactor = ordersInteractor.also { it.view = this }
        this.context = context
    }

    override fun onSessionStateChanged(isOpen: Boolean) {
        if (isOpen) {
            loadOrders()
        }
    }

    fun loadOrders() {
        currentDataPage?.let {
            if (interactor.channelSubscription == null) {
                interactor.subscribeToOrderUpdates()
            }
            interactor.submitOrder(it)
        }
    }

    /** The currencies and markets of the last loaded page, for the precisions of orders that arrive live. */
    private var currencies: Array<Currency> = emptyArray()
    private var markets: List<Product> = emptyList()

    /**
     * Each loaded order gets the precisions its row is drawn with, from the currencies of its
     * pair: the base currency's for the quantity, the quoted currency's (or its market's tick's,
     * where finer) for the price.
     */
    override fun map(orders: Orders): SingleSource<Orders> {
        val api = (interactor.dataManager as AccountRepository).remoteApi
        return api.currencyList.zipWith(api.products) { list, products ->
            currencies = list
            markets = products.mMarketList
            OrdersFragmentPresenter.withPrecisions(orders, list, markets)
        }
    }

    override fun onOrdersLoaded(orders: Orders) {
        view?.hideProgress()
        if (orders.orderInfos.isNullOrEmpty()) {
            view?.showEmpty()
        } else {
            view?.setPullRefreshing(false)
            view?.showOrders(orders)
        }
    }

    override fun onOrdersError(throwable: Throwable) {
        view?.hideProgress()
        view?.showRetry()
    }

    override fun onEmptyOrders() {
        view?.showEmpty()
    }

    override fun onOrderSelected(order: OrderInfo) {
        currentDataPage?.let { view?.showOrderDetails(order, it) }
    }

    override fun showTradeResult(order: OrderInfo) = onOrderSelected(order)

    /** A live update of one of the user's orders: the row is updated, added or dropped by its status. */
    override fun onOrderUpdated(order: OrderInfo) = onOrderSelected(OrdersFragmentPresenter.withPrecisions(order, currencies, markets))
}
