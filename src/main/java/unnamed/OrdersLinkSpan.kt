/*
 * Link span whose click ignores its URL and calls IntentNavigator.openMarket with 0, and does
 * nothing when the fragment has no activity.
 */
package unnamed

import android.view.View

import mobi.gartator.ui.home.orderposition.order.OrdersHomeFragment

class OrdersLinkSpan(url: String, private val fragment: OrdersHomeFragment) : NoUnderlineUrlSpan(url) {
    override fun onClick(widget: View) {
        val activity = fragment.activity
        if (activity != null) {
            IntentNavigator.openMarket(activity, 0)
        }
    }
}
