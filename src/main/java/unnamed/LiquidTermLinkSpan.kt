package unnamed

import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.earn.subscribe.EarnSubscribeActivity

/** The Terms of Service link of the earn terms agreement: opens them in the in-app browser. */
class LiquidTermLinkSpan(private val activity: EarnSubscribeActivity, text: String) : ClickableLinkSpan(text) {
    override fun onClick(widget: View) {
        IntentNavigator.openInAppBrowser(activity, text, activity.getString(R.string.earn_terms_label_agree_liquid_term_url))
    }
}
