/*
 * Replaces a URLSpan's default click with opening the span's URL in the in-app browser of the
 * given activity, titled with the help center string.
 */
package unnamed

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.gartator.liquid.R
import mobi.gartator.ui.setting.account.security.tfa.DisableTfaSuccessActivity

/**
 * Clickable span representing help center link.
 */
class HelpCenterLinkSpan(@JvmField val activity: DisableTfaSuccessActivity, @JvmField val span: URLSpan) : ClickableSpan() {

    override fun onClick(widget: View) {
        IntentNavigator.openInAppBrowser(activity, activity.getStringRes(R.string.disable_2fa_success_help_center_title), span.url)
    }
}
