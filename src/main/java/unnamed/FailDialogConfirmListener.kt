/*
 * On a positive click, closes the fragment's failure dialog and then submits again through the
 * fragment's onSubmit.
 */
package unnamed

import mobi.gartator.ui.accountverification.document.result.IdResultFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog

class FailDialogConfirmListener(private val fragment: IdResultFragment) : ConfirmDialog.PositiveCallback {
    override fun onPositiveClick() {
        fragment.mFailDialog.dismiss()
        fragment.onSubmit()
    }
}
