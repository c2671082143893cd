/*
 * A clickable text span that opens its url in the in-app browser, using the fragment's context.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.View
import mobi.gartator.ui.accountprofile.AccountProfileFragment

internal class LinkClickableSpan(private val fragment: AccountProfileFragment, private val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A null or empty url makes the click do nothing.
        if (!FormatUtils.isNullOrEmpty(url)) {
            IntentNavigator.openInAppBrowser(fragment.requireContext(), "", url)
        }
    }
}
