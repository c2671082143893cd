/*
 * Click listener that opens the referral share dialog for the bundle's referral code and does
 * nothing when the code is absent. The fragment's context must be a FragmentActivity, or the cast
 * throws.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import mobi.gartator.ui.setting.referral.payout.PayoutFragment

class ReferralShareClickListener(val fragment: PayoutFragment, val bundle: Bundle) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        bundle.getString("referral_code")?.let {
            val customDialog = ReferralShareDialog.newInstance(it)
            AppUtils.showDialogIfNotAdded(customDialog, (fragment.context as FragmentActivity).supportFragmentManager)
        }
    }
}
