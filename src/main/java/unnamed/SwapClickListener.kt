/*
 * On click, fills the exchange field with the fragment's dealable quantity and moves the cursor
 * after that text, so further typing appends to the amount.
 */
package unnamed

import android.view.View

import com.gartator.liquid.R

import mobi.gartator.ui.quickexchange.swap.QexSwapFragment
import mobi.gartator.widgets.FormattedEditTextNumber

class SwapClickListener(private val fragment: QexSwapFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<FormattedEditTextNumber>(R.id.exchange_edt).setText(fragment.exchangeDealableQty)
        fragment.requireView().findViewById<FormattedEditTextNumber>(R.id.exchange_edt).moveCursorToEnd()
    }
}
