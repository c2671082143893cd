/*
 * On click, opens the text in the in-app browser with an empty title and then dismisses the
 * dialog. Blank text or no attached activity leaves the dialog open.
 */
package unnamed

import android.view.View

class InfoDialogActionClickListener(
    title: String,
    private val text: String,
    private val dialog: InfoDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (text.isNotBlank()) {
            val activity = dialog.activity
            activity?.let {
                IntentNavigator.openInAppBrowser(
                    it,
                    "", text
                )
                dialog.dismiss()
            }
        }
    }
}
