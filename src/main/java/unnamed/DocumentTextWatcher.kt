/*
 * Enables the document overlay's OK button only while the watched text is non-empty, checking
 * again on every change.
 */
package unnamed

import com.gartator.liquid.R
import mobi.gartator.ui.accountverification.document.overlay.DocumentOverlayFragment
import mobi.gartator.widgets.GartatorButton

class DocumentTextWatcher(private val fragment: DocumentOverlayFragment) : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // requireView throws if the fragment currently has no view.
        fragment.requireView().findViewById<GartatorButton>(R.id.documentOkBtn).apply {
            isEnabled = s.toString().isNotEmpty()
        }
    }
}
