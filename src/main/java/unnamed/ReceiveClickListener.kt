/*
 * On click, records the previous analytics screen and tracks the new one before switching the
 * fragment's presenter to the RECEIVE exchange type.
 */
package unnamed

import android.view.View
import mobi.gartator.data.models.quickexchange.QEXType
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment

class ReceiveClickListener(@JvmField val fragment: QexSwapFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.analytics.previousScreen = "quick_exchange_000"
        fragment.trackScreen("quick_exchange_200")
        fragment.presenter.selectType(QEXType.RECEIVE)
    }
}
