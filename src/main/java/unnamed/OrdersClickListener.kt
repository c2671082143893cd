/*
 * Opens an order's detail when its row is tapped. It first sets the analytics event id, then reads
 * the order from the view holder stored as the view's tag.
 */
package unnamed

import android.view.View
import mobi.gartator.ui.home.orderposition.order.OrdersHomeFragment
import mobi.gartator.ui.order.viewholder.OrderViewHolder

class OrdersClickListener(private val ordersFragment: OrdersHomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        ordersFragment.analytics.eventId = "order_manager_000"
        val holder = v.tag as OrderViewHolder
        IntentNavigator.openOrderDetail(ordersFragment.childFragmentManager, holder.orderItem,
                ordersFragment.refreshListener)
    }
}
