package unnamed

import android.view.View
import mobi.gartator.ui.home.orderposition.order.OrdersHomeFragment

/**
 * The home orders tab's call to action (no orders yet): opens the markets, as the empty-state
 * link does.
 */
class OrdersCtaClickListener(private val fragment: OrdersHomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity
        // A detached fragment has no activity, so the click does nothing.
        if (activity != null) {
            IntentNavigator.openMarket(activity, 0)
        }
    }
}
