/*
 * Callback that, on overlay dismissal, sets the given document overlay fragment's overlayDismissed
 * flag.
 */
package unnamed

import mobi.gartator.ui.accountverification.document.overlay.DocumentOverlayFragment

class DocumentOverlayCallback(@JvmField val fragment: DocumentOverlayFragment) : InputHelper.Callback() {
    override fun onOverlayDismissed() {
        fragment.overlayDismissed = true
    }
}
