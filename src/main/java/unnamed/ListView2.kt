/*
 * View contract for a product list, with loading, refresh and empty states, whole-list or
 * single-item updates, and swipe control.
 */
package unnamed

interface ListView2 : BaseView {


    fun showEmptyState()

    fun showLoading()

    fun showCoins(coins: List<Product>)
    fun showCurrency(currency: Currency)

    fun hideLoading()
    fun refresh()
    fun showRefreshing()
    fun updateItem(itemIndex: Int, coin: Product)

    fun setSwipeEnabled(isEnabled: Boolean)
    fun showItem(coin: Product)
}
