package unnamed

import com.gartator.liquid.R
import mobi.gartator.widgets.FormattedEditTextNumber
import java.math.BigDecimal

/**
 * Posted to the stop-loss (field 0) and take-profit (field 1) inputs once the dialog's views are
 * laid out: a value the order already has is put in its input, and the stop-loss input takes the
 * focus. A dialog without order info or a view is left as it is.
 */
class PostFocusRunnable(private val field: Int, private val dialog: StopLossTakeProfitDialog) : Runnable {
    override fun run() {
        val info = dialog.stopLossTakeProfitInfo ?: return
        val input = dialog.view?.findViewById<FormattedEditTextNumber>(
                if (field == 0) R.id.edt_sl_input else R.id.edt_tp_input) ?: return
        val value = if (field == 0) info.currentStopLoss else info.currentTakeProfit
        if (value != 0.0) {
            input.setTextAndResetCursor(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString())
        }
        if (field == 0) {
            input.requestFocus()
        }
    }
}
