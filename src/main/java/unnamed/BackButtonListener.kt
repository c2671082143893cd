package unnamed

import android.view.View
import mobi.gartator.ui.quickexchange.QuickExchangeActivity

/** Quick exchange: the back arrow acts as the back key. */
class BackButtonListener(private val activity: QuickExchangeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
