/*
 * Clicking opens a tooltip dialog about active referees, with its title and message taken from
 * string resources. The fragment's context must be a FragmentActivity, and the dialog is shown
 * only if it has not already been added.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gartator.liquid.R
import mobi.gartator.ui.setting.referral.referees.RefereesFragment

internal class RefereesTooltipClickListener(private val fragment: RefereesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = TooltipInfoDialog.newInstance(
                fragment.getString(R.string.referral_active_referees_tooltip_title),
                fragment.getString(R.string.referral_active_referees_tooltip_message)
        )
        AppUtils.showDialogIfNotAdded(dialog, (fragment.context as FragmentActivity).supportFragmentManager)
    }
}
