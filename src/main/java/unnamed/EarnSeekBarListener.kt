/*
 * Snaps an earn calculator's seek bar to three stops, week, month and year, and reruns the
 * earnings estimate. On each progress change it dismisses the keyboard, resets all three labels to
 * the t3 colour, then snaps progress and highlights the matching label. It stores the periods per
 * year in earnPeriod and recomputes through updateEarnAmount. Touching the bar hides the number
 * keyboard and clears focus from the amount field.
 */
package unnamed

import android.widget.SeekBar
import android.widget.TextView
import com.gartator.liquid.R
import mobi.gartator.ui.earn.calculator.EarnCalculatorActivity
import mobi.gartator.widgets.FormattedEditTextNumber
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout

class EarnSeekBarListener(val earnCalculatorActivity: EarnCalculatorActivity) :
    SeekBar.OnSeekBarChangeListener {

  override fun onProgressChanged(
      seekBar: SeekBar?,
      i: Int,
      fromUser: Boolean
  ) {
    earnCalculatorActivity.dismissKeyboard()
    earnCalculatorActivity.findViewById<TextView>(R.id.tv_1_week).setTextColor(AppUtils.getThemeColor(earnCalculatorActivity, R.attr.color_t3))
    earnCalculatorActivity.findViewById<TextView>(R.id.tv_1_month).setTextColor(AppUtils.getThemeColor(earnCalculatorActivity, R.attr.color_t3))
    earnCalculatorActivity.findViewById<TextView>(R.id.tv_1_year).setTextColor(AppUtils.getThemeColor(earnCalculatorActivity, R.attr.color_t3))

    // number of periods per year: weeks, months or a single year
    seekBar?.apply {
      // Setting progress here calls this listener again with 0, 50 or 100, which lands in the same
      // branch, so the snap settles.
      earnCalculatorActivity.earnPeriod =
          when {
            // Below 25 means weekly, 25 to 75 means monthly, and above 75 means yearly; for
            // example 80 snaps to 100 and sets earnPeriod to 1.0.
            i < 25 -> {
              progress = 0
              earnCalculatorActivity.findViewById<TextView>(R.id.tv_1_week).setTextColor(
                  AppUtils.getThemeColor(earnCalculatorActivity, R.attr.text_primary)
              )
              // This is about 365 / 7 weeks per year.
              52.1429
            }
            25 <= i && 75 >= i -> {
              progress = 50
              earnCalculatorActivity.findViewById<TextView>(R.id.tv_1_month).setTextColor(
                  AppUtils.getThemeColor(earnCalculatorActivity, R.attr.text_primary)
              )
              12.0
            }
            else -> {
              progress = 100
              earnCalculatorActivity.findViewById<TextView>(R.id.tv_1_year).setTextColor(
                  AppUtils.getThemeColor(earnCalculatorActivity, R.attr.text_primary)
              )
              1.0
            }
          }
    }

    earnCalculatorActivity.selectedEarnAsset?.apply {
      // A default amount is chosen only while the user has not typed one. A non-zero earning
      // balance is used as is; otherwise, for example, a maxQuantity of 250 gives 25.
      if (!earnCalculatorActivity.hasUserInput) {
        // without a non-zero earning balance, default to 10% of the maximum quantity
        earnCalculatorActivity.inputAmount = earningBalanceValue?.takeIf { it.toDouble() != 0.0 }?.toDouble()
            ?: maxQuantity * 10 / 100
      }

      // This runs whether or not the user typed, so changing the period always refreshes the
      // estimate.
      earnCalculatorActivity.updateEarnAmount(
          earnCalculatorActivity.inputAmount, estYieldSec, earnCalculatorActivity.earnPeriod
      )
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
    // Dragging the bar hides the custom keyboard, so it does not stay over the slider.
    earnCalculatorActivity.findViewById<NumberKeyboardLayout>(R.id.keyboard_layout).hideKeyboard()
    earnCalculatorActivity.findViewById<FormattedEditTextNumber>(R.id.ed_input_amount).clearFocus()
  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
