/*
 * On click, reads "referral_code" from the bundle and, if present, shows a ReferralShareDialog for
 * it. The fragment's context must be a FragmentActivity, whose fragment manager is used.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import mobi.gartator.ui.setting.referral.referees.RefereesFragment

class ReferralCodeClickListener(private val bundle: Bundle, private val fragment: RefereesFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    bundle.getString("referral_code")?.let {
      ReferralShareDialog.newInstance(it).showDialogIfNotAdded((fragment.context as FragmentActivity).supportFragmentManager)
    }
  }
}
