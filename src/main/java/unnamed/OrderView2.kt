/*
 * View calls for showing an order, its detail map, an empty state or a message.
 */
package unnamed

import java.util.HashMap

interface OrderView2 : BaseView {

    fun hideLoading()
    fun showOrder(order: Account)
    fun showOrderDetails(order: Account, details: HashMap<String, Int?>)
    fun showEmpty()
    fun showMessage(msg: String)

}
