/*
 * Click listener that shows a tooltip dialog for a payout fragment, choosing the text by type: 0
 * for total payout and 1 for expected payout. The fragment is held untyped and cast to
 * PayoutFragment only at click time. The dialog is passed to AppUtils.showDialogIfNotAdded with
 * the host activity's fragment manager.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gartator.liquid.R
import mobi.gartator.ui.setting.referral.payout.PayoutFragment

internal class PayoutTooltipClickListener(
    private val type: Int,
    private val fragment: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any type other than 0 or 1 throws on click.
        when(type) {
            0 -> (fragment as PayoutFragment).run {
                val info = TooltipInfoDialog.newInstance(
                    title = getString(R.string.referral_total_payout_tooltip_title),
                    message = getString(R.string.referral_total_payout_tooltip_message))
                AppUtils.showDialogIfNotAdded(info, (context as FragmentActivity).supportFragmentManager)
            }
            1 -> (fragment as PayoutFragment).run {
                val info = TooltipInfoDialog.newInstance(
                    title = getString(R.string.referral_expected_payout_tooltip_title),
                    message = getString(R.string.referral_expected_payout_tooltip_message, mFromTime))
                AppUtils.showDialogIfNotAdded(info, (context as FragmentActivity).supportFragmentManager)
            }
            else -> throw NullPointerException()
        }
    }
}
