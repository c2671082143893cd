/*
 * A clickable span that opens url under title in the in-app browser if the dialog has a context,
 * then dismisses the dialog.
 */
package unnamed

import android.view.View

@Suppress("NotConstructor", "LocalVariableName")
class LinkSpan(
  val dialog: InfoDialogFragment,
  val url: String,
  val title: String,
  text: String
) : NoUnderlineUrlSpan(text) {
  override fun onClick(widget: View) {
    dialog.context?.let { IntentNavigator.openInAppBrowser(it, title, url) }
    dialog.dismiss()
  }
}
