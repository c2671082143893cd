/*
 * Sends each emitted list to the attached RateView2's showOrders; with no view attached, the list
 * is dropped.
 */
package unnamed

import io.reactivex.functions.Consumer

class BalancedAccountsConsumer<T>(val presenter: AccountInfoSource) :
    Consumer<List<T>> {
    override fun accept(accounts: List<T>) {
        val view: RateView2 = presenter.view ?: return
        @Suppress("UNCHECKED_CAST")
        view.showOrders(accounts as List<Nothing>)
    }
}
