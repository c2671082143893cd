/*
 * On click, passes the text to the in-app browser from the dialog's activity and dismisses the
 * dialog. Blank text, or a dialog without an activity, does nothing.
 */
package unnamed

import android.view.View

class CopyTextClickListener(
    private val text: String,
    private val dialog: FundingRateDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (text.isNotBlank()) {
            dialog.activity?.run {
                IntentNavigator.openInAppBrowser(this, "", text)
                dialog.dismiss()
            }
        }
    }

}
