/*
 * Link span whose click opens the market screen with argument 1 from the fragment's activity.
 */
package unnamed

import android.view.View
import mobi.gartator.ui.home.orderposition.position.PositionsHomeFragment

class PositionsLinkSpan(
    url: String,
    private val fragment: PositionsHomeFragment
) : NoUnderlineUrlSpan(url) {

    override fun onClick(widget: View) {
        // Nothing happens when the fragment has no activity.
        fragment.activity?.run {
            IntentNavigator.openMarket(this, 1)
        }
    }
}
