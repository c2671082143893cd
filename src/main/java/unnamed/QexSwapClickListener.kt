/*
 * On a click, records quick_exchange_000 as the previous screen before tracking
 * quick_exchange_100, then has the presenter show the EXCHANGE account balance.
 */
package unnamed

import android.view.View
import mobi.gartator.data.models.quickexchange.QEXType
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment

class QexSwapClickListener(private val fragment:QexSwapFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.analytics.previousScreen = "quick_exchange_000"
        fragment.trackScreen("quick_exchange_100")
        fragment.presenter.showAccountBalance(QEXType.EXCHANGE)
    }
}
