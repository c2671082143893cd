package unnamed

import android.view.View

import mobi.gartator.data.models.quickexchange.QEXType
import mobi.gartator.ui.quickexchange.card.QexCardFragment

class QexReceiveClickListener(val fragment: QexCardFragment) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // The tracker's event name is set first, then a differently named event is tracked, and
        // only then does the type switch to receive.
        fragment.analytics.previousScreen = "quick_exchange_400"
        fragment.trackScreen("quick_exchange_600")
        fragment.presenter.selectType(QEXType.RECEIVE)
    }
}
