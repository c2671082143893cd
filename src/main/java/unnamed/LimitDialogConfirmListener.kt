/*
 * Negative-button callback for the confirm dialog that only dismisses the overlay fragment's limit
 * dialog.
 */
package unnamed

import mobi.gartator.ui.accountverification.poa.overlay.PoaOverlayFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog

class LimitDialogConfirmListener(val fragment: PoaOverlayFragment): ConfirmDialog.NegativeCallback {
    override fun onNegativeClick() {
        fragment.limitDialog.dismiss()
    }

}
