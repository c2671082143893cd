/*
 * Click handler that opens the help-center page, whose address comes from a string resource, in
 * the in-app browser.
 */
package unnamed

import android.view.View
import com.gartator.liquid.R

class HelpCenterClickListener(val owner: CurrencyDisabledDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = owner.context

        // The dialog's context is null when it is not attached, and the click then does nothing.
        if (context != null) {
            IntentNavigator.openInAppBrowser(
                    context,
                    "",
                    context.getString(R.string.help_center_webpage))
        }
    }
}
