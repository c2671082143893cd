package unnamed

import android.content.Intent
import android.view.View

import mobi.gartator.ui.home.orderposition.order.OrdersHomeFragment
import mobi.gartator.ui.order.OrdersActivity

/**
 * The home orders tab's call to action opens the full order list.
 */
class OrdersCtaClickListener(private val fragment: OrdersHomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, OrdersActivity::class.java))
    }
}
