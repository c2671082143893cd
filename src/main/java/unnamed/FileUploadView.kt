/*
 * View contract for file upload: dismiss, back, empty and loading states, and uploading a file
 * with an event type.
 */
package unnamed

import java.io.File

interface FileUploadView : BaseView {
    fun dismiss2()

    fun onBack()

    fun showEmpty()

    fun showLoading()

    fun uploadFile(file: File, eventType: Int)
}
