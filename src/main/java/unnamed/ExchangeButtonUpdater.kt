/*
 * Runnable that sets a right-side drawable on the fragment's exchange button; it does nothing if
 * the fragment has no view or the button is missing.
 */
package unnamed

import com.gartator.liquid.R
import mobi.gartator.ui.quickexchange.card.QexCardFragment
import mobi.gartator.widgets.GartatorIconButton

class ExchangeButtonUpdater(private val fragment: QexCardFragment) : Runnable {
    override fun run() {
        val exchange = fragment.view?.findViewById<GartatorIconButton>(R.id.exchange_now_btn)
        exchange?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_button_visa_selectable, 0)
    }
}
