/*
 * Click listener for the equity card that opens EquityActivity through
 * GeneralUtils.startActivityFor, using the fragment's context as read at click time.
 */
package unnamed

import android.view.View
import mobi.gartator.ui.home.balanceprofile.equity.EquityCardFragment
import mobi.gartator.ui.home.equity.EquityActivity

class EquityCardOpenListener(@JvmField val fragment: EquityCardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        GeneralUtils.startActivityFor(fragment.context, EquityActivity::class.java)
    }
}
