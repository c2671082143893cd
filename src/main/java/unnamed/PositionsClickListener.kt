/*
 * On click, starts PositionsActivity from the fragment's host activity; the !! throws if the
 * fragment is not attached to an activity.
 */
package unnamed

import android.content.Intent
import android.view.View

import mobi.gartator.ui.home.orderposition.position.PositionsHomeFragment
import mobi.gartator.ui.positions.PositionsActivity

class PositionsClickListener(fragment: PositionsHomeFragment) : View.OnClickListener {

    val fragment: PositionsHomeFragment = fragment

    override fun onClick(v: View) {
        val activity = fragment.activity
        activity!!.startActivity(Intent(activity, PositionsActivity::class.java))
    }
}
