package unnamed

import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.earn.subscribe.EarnSubscribeActivity

/** The "learn more" link of the subscribe-all hint: opens the explanation in the in-app browser. */
class HintLinkSpan(private val activity: EarnSubscribeActivity, text: String) : ClickableLinkSpan(text) {
    override fun onClick(widget: View) {
        IntentNavigator.openInAppBrowser(activity, activity.getString(R.string.earn_terms_title_liquid_earn),
            activity.getString(R.string.earn_confirmation_label_start_earning_hint_learn_more_url))
    }
}
