/*
 * Clickable text span that, on each click, opens the given terms in the in-app browser and also
 * passes a string resource read from the activity.
 */
package unnamed

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.earn.subscribe.EarnSubscribeActivity

class EarnTermsSpan(private val activity: EarnSubscribeActivity,
                    private val terms: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        IntentNavigator.openInAppBrowser(activity, terms, activity.getString(R.string.earn_terms_label_agree_earn_term_url))
    }
}
