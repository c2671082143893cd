/*
 * Builds a quick exchange intent and passes it, with the fragment's context, to
 * IntentNavigator.openSignInWithDestinations; the host activity decides which factory builds the
 * intent.
 */
package unnamed

import android.app.Activity
import android.view.View

import mobi.gartator.ui.quickexchange.QuickExchangeActivity
import mobi.gartator.ui.quickexchange.card.QexCardFragment

class QexCardSignInClickListener(val fragment: QexCardFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Inside QuickExchangeActivity its own intent is used; both branches send the user to
        // sign-in first.
        if (fragment.activity is QuickExchangeActivity) {
            // The cast holds because this branch runs only when the activity is a
            // QuickExchangeActivity.
            val intent = QuickExchangeActivity.createIntent(fragment.activity as Activity)
            IntentNavigator.openSignInWithDestinations(fragment.requireContext(), intent)
        } else {
            // Any other host activity, or none, gets its intent from AppUtils.
            val intent = AppUtils.createQuickExchangeIntent(fragment.activity)
            IntentNavigator.openSignInWithDestinations(fragment.requireContext(), intent)
        }
    }
}
