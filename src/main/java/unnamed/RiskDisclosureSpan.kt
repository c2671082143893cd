/*
 * A clickable text span that, on tap, opens the risk disclosure URL from string resources in an
 * in-app browser, with the given title, through the subscribe activity.
 */
package unnamed

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.earn.subscribe.EarnSubscribeActivity

class RiskDisclosureSpan(val activity: EarnSubscribeActivity, title: String) : ClickableSpan() {

    val title: String

    init {
        this.title = title
    }

    override fun onClick(widget: View) {
        val activity: Activity = this.activity
        IntentNavigator.openInAppBrowser(
            activity, title,
            activity.getString(R.string.earn_terms_label_agree_risk_disclosure_url)
        )
    }
}
