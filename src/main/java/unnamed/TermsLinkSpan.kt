/*
 * Clickable text span: a tap opens the earn terms learn-more URL in the in-app browser, with its
 * title and URL taken from the activity's string resources.
 */
package unnamed

import android.app.Activity
import android.view.View

import com.gartator.liquid.R

import mobi.gartator.ui.earn.subscribe.EarnSubscribeActivity

class TermsLinkSpan(@JvmField val activity: EarnSubscribeActivity, text: String) : ClickableLinkSpan(text) {
    override fun onClick(widget: View) {
        IntentNavigator.openInAppBrowser(activity as Activity, activity.getString(R.string.earn_terms_title_liquid_earn),
                activity.getString(R.string.earn_terms_link_learn_more_url))
    }
}
