/*
 * Builds the quick-exchange intent to return to and hands it to IntentNavigator together with the
 * sign-in screen.
 */
package unnamed

import android.app.Activity
import android.view.View
import mobi.gartator.ui.quickexchange.QuickExchangeActivity
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment

/** Swap, logged out: sign in first, then come back to quick exchange. */
class SignInClickListener(private val fragment: QexSwapFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A fragment with no context does nothing on click.
        val context = fragment.context ?: return
        // Inside QuickExchangeActivity, its own createIntent is used; any other host, including a
        // null activity, goes through AppUtils.
        val intent = if (fragment.activity is QuickExchangeActivity) {
            QuickExchangeActivity.createIntent(fragment.activity as Activity)
        } else {
            AppUtils.createQuickExchangeIntent(fragment.activity)
        }
        IntentNavigator.openSignInWithDestinations(context, intent)
    }
}
