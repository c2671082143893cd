/*
 * Opens OrdersActivity from the fragment's host activity on click; it throws if the fragment is no
 * longer attached to an activity.
 */
package unnamed

import android.content.Intent
import android.view.View

import mobi.gartator.ui.home.orderposition.order.OrdersHomeFragment
import mobi.gartator.ui.order.OrdersActivity

class OrdersClickListener2(val fragment: OrdersHomeFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = fragment.activity!!
        activity.apply {
            startActivity(Intent(this, OrdersActivity::class.java))
        }
    }
}
