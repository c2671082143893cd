/*
 * Handles clicks for the equity screen, with type choosing the action: 0 shows the fragment's
 * equity info dialog when it has an activity, 1 finishes that activity, and any other value
 * throws. The fragment must be an EquityFragment, or the cast throws.
 */
package unnamed

import android.app.Activity
import android.view.View

import mobi.gartator.ui.home.equity.EquityFragment

class EquityClickListener(val type: Int, val fragment: Any) :
    View.OnClickListener {
  override fun onClick(view: View) {
    when (type) {
      0 -> {
        val activity: androidx.fragment.app.FragmentActivity? = (fragment as EquityFragment).activity
        if (activity != null) {
          AppUtils.showDialogIfNotAdded(fragment.equityInfoDialog, activity.supportFragmentManager)
        }
      }

      1 -> {
        val activity: Activity? = (fragment as EquityFragment).activity
        activity?.finish()
      }

      else -> throw NullPointerException()
    }
  }
}
