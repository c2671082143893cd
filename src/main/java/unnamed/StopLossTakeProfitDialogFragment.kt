package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.gartator.liquid.R

/**
 * The order form's stop loss / take profit info: a plain dialog naming both with their price and
 * percentage options, closed with OK.
 */
class StopLossTakeProfitDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val title = context.getString(R.string.confirmation_position_edit_label_stop_loss) + " / " +
                context.getString(R.string.confirmation_position_edit_label_take_profit)
        val message = context.getString(R.string.order_edit_take_profit_stop_loss_option_price) + " / " +
                context.getString(R.string.order_edit_take_profit_stop_loss_option_percentage)
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
