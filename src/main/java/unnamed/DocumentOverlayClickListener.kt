/*
 * Clicking the overlay opens the nationality picker, using the fragment's picker and its child
 * fragment manager.
 */
package unnamed

import android.view.View

import mobi.gartator.ui.accountverification.document.overlay.DocumentOverlayFragment

class DocumentOverlayClickListener(
        private val fragment: DocumentOverlayFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.showNationalityPicker(fragment.nationalityPicker, fragment.childFragmentManager)
    }
}
