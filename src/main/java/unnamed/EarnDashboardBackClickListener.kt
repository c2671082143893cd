/*
 * Click handler that finishes the earn dashboard activity, whichever view was clicked.
 */
package unnamed

import android.view.View

import mobi.gartator.ui.earn.dashboard.EarnDashboardActivity

class EarnDashboardBackClickListener(val activity: EarnDashboardActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
