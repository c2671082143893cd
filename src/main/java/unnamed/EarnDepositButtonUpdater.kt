/*
 * Runnable that sets a right-side drawable on the activity's buy button, and does nothing if the
 * button is not found.
 */
package unnamed

import com.gartator.liquid.R
import mobi.gartator.ui.earn.deposit.EarnDepositActivity
import mobi.gartator.widgets.GartatorIconButton

class EarnDepositButtonUpdater(private val activity: EarnDepositActivity) : Runnable {
    override fun run() {
        val buy = activity.findViewById<GartatorIconButton>(R.id.btn_buy_visa)
        buy?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_button_visa_selectable, 0)
    }
}
