/*
 * On the positive button of the fragment's fail dialog, closes that dialog and then calls the
 * fragment's onSubmit.
 */
package unnamed

import mobi.gartator.ui.accountverification.poa.result.PoaResultFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog

internal class FailDialogListener(private val fragment: PoaResultFragment) : ConfirmDialog.PositiveCallback {
    override fun onPositiveClick() {
        fragment.mFailDialog.dismiss()
        fragment.onSubmit()
    }

}
