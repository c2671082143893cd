/*
 * Sets the amount-input container's background to the active or normal drawable as the observed
 * view gains or loses focus, and hides the number keyboard when focus leaves. Both views are
 * looked up on the activity at each focus change.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartator.liquid.R
import mobi.gartator.ui.earn.calculator.EarnCalculatorActivity
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout

class EarnInputFocusListener(val activity: EarnCalculatorActivity) : View.OnFocusChangeListener{


    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.findViewById<ConstraintLayout>(R.id.layout_input_amount).background = activity.getDrawable(R.drawable.earn_round_bg_active)
        } else {
            activity.findViewById<ConstraintLayout>(R.id.layout_input_amount).background = activity.getDrawable(R.drawable.earn_round_bg_normal)
            activity.findViewById<NumberKeyboardLayout>(R.id.keyboard_layout).hideKeyboard()
        }
    }
}
