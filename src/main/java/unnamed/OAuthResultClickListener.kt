/*
 * On click, opens the text as a URL through the OAuth activity when it is non-null, then exits the
 * app in either case.
 */
package unnamed

import android.view.View
import mobi.gartator.ui.oauth_approval.result.OAuthResultFragment

class OAuthResultClickListener(private val text: String?, private val fragment: OAuthResultFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (text != null) {
            fragment.getOAuthActivity().openUrl(text)
            fragment.getOAuthActivity().exitApp()
        } else {
            fragment.getOAuthActivity().exitApp()
        }
    }
}
