package unnamed

import com.gartator.liquid.R
import mobi.gartator.ui.earn.calculator.EarnCalculatorActivity
import mobi.gartator.widgets.GartatorIconButton

/**
 * Runnable that sets the drawable of the visa button.
 */
class VisaButtonRunnable
/**
 * Instantiates a new Visa button runnable.
 *
 * @param activity the activity
 */
    (@JvmField val activity: EarnCalculatorActivity) : Runnable {

    override fun run() {
        // The view may be missing, so the drawable is set only when found, on the right side.
        val btnVisa = activity.findCachedViewById(R.id.btn_visa) as GartatorIconButton?
        btnVisa?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_button_visa_earn, 0)
    }
}
