/*
 * Callbacks for an orders screen: the list, an empty state, a single order, a cancellation and an
 * error.
 */
package unnamed

interface RateView2 : BaseInteractorOutput {

    fun showOrders(orders:List<WalletAccount>)
    fun showEmpty()
    fun showOrder(order: Account)
    fun showCancelled(order: Account)

    fun showError(error:Throwable)

}
