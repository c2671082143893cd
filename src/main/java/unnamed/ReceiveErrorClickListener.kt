package unnamed

import android.view.View
import android.widget.EditText
import com.gartator.liquid.R
import mobi.gartator.ui.quickexchange.card.QexCardFragment
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment
import mobi.gartator.widgets.FormattedEditTextNumber

/**
 * A tap on the receive field's limit message fills the receive field with the dealable quantity
 * and moves the cursor after it (buy crypto and swap screens).
 */
class ReceiveErrorClickListener private constructor(private val root: () -> View?, private val quantity: () -> String) : View.OnClickListener {
    constructor(fragment: QexCardFragment) : this({ fragment.view }, { fragment.receiveDealableQuantity })
    constructor(fragment: QexSwapFragment) : this({ fragment.view }, { fragment.receiveDealableQty })

    override fun onClick(v: View?) {
        val field = root()?.findViewById<EditText>(R.id.receive_edt) ?: return
        field.setText(quantity())
        if (field is FormattedEditTextNumber) {
            field.moveCursorToEnd()
        } else {
            field.setSelection(field.length())
        }
    }
}
