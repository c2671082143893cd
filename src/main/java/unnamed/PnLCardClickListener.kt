/*
 * A click handler for the PnL card that starts PnLActivity through GeneralUtils, using the
 * fragment's context.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import mobi.gartator.ui.home.balanceprofile.pnl.PnLCardFragment
import mobi.gartator.ui.home.pnl.PnLActivity

/**
 * Opens the PnL screen when the card is clicked.
 */
class PnLCardClickListener(private val fragment: PnLCardFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // This is nullable because a fragment has no context when it is not attached. It is passed
        // on unchanged.
        val context: Context? = fragment.context
        val playStoreUri: Uri? = IntentNavigator.playStoreUrl

        GeneralUtils.startActivityFor(context, PnLActivity::class.java)
    }
}
