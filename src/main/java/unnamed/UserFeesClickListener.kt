/*
 * One click listener shared by the user fees screen's buttons and chosen by tag. 0 closes the
 * activity, 1 and 2 open the fees URL in the in-app browser, and 3 opens quick exchange for QASH.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.setting.userfees.UserFeesFragment

class UserFeesClickListener(private val tag: Int, private val fragment: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (tag) {
      0 -> {
        (fragment as UserFeesFragment).activity?.finish()
      }
      1, 2 -> {
        (fragment as UserFeesFragment).context?.let {
          IntentNavigator.openInAppBrowser(it, "", fragment.getString(R.string.settings_fees_content_url_fees))
        }
      }
      3 -> {
        (fragment as UserFeesFragment).context?.let {
          // Requires the fragment's context to be an Activity.
          IntentNavigator.openQuickExchange(it as Activity, "QASH")
        }
      }
      else -> throw NullPointerException()
    }
  }
}
