/*
 * Fills the exchange amount field with the fragment's dealable quantity on click. The cursor is
 * then moved to the end, so further typing appends to that amount.
 */
package unnamed

import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.quickexchange.card.QexCardFragment
import mobi.gartator.widgets.FormattedEditTextNumber

class QexExchangeClickListener(
    private val fragment: QexCardFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        (fragment.getCachedView(R.id.exchange_edt) as FormattedEditTextNumber).setText(fragment.exchangeDealableQuantity)
        (fragment.getCachedView(R.id.exchange_edt) as FormattedEditTextNumber).moveCursorToEnd()
    }
}
