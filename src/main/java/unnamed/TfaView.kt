package unnamed

import android.content.Intent

/**
 * The ID photo step (DocumentFragment) as its presenter drives it: file errors, the gallery pick
 * and the hand-over of the chosen file.
 */
interface TfaView {
    fun showErrorMessage(extension: String)

    fun hideKeyboard()

    fun startGalleryActivity(intent: Intent)

    fun showInfoMessage(filePath: String)

    fun close()
}
