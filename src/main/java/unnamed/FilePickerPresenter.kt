/*
 * Lets the user pick an image through the system content chooser and shows the chosen file's path
 * on a PoaView. launchPicker first fills allowedExtensions from the interactor's app data service
 * when the list is empty. It then asks the view to start an image GET_CONTENT intent.
 * onFileSelected resolves the returned Uri to a path and opens it, or shows a file error. Both
 * methods cast view to PoaView, so any other view type throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class FilePickerPresenter(context: Context, tradeDataPresenter: TradeDataPresenter?) : BaseCustomPresenter() {
    val pickListener = PermissionHelper.PermissionListener { launchPicker() }
    val fileChooser: PermissionHelper = PermissionHelper(context)
    var allowedExtensions: MutableList<String> = arrayListOf()

    init {
        this.context = context
        interactor = tradeDataPresenter
    }

    fun onFileSelected(uri: Uri) {
        val path = AppUtils.getFilePathFromUri(context, uri)
        if (path != null) {
            (view as PoaView).openUrl(path)
        } else {
            (view as PoaView).showFileError()
            // Records the unresolvable Uri as a non-fatal exception.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(uri.toString()))
        }
    }

    /** The session monitor, under the name the KYC screens set it by. */
    var appConfig: AppConfig
        get() = sessionMonitor
        set(value) { sessionMonitor = value }

    /** The app data holder (the base's interactor), under the name the POA step reads it by. */
    val holder: TradeDataPresenter? get() = interactor

    fun openGallery() = launchPicker()

    fun launchPicker() {
        if (allowedExtensions.isEmpty()) {
            val holder = interactor
            if (holder != null) {
                allowedExtensions = holder.mDataManager.mAppDataService.allowedFileExtension
            }
        }
        val rates = ImageUtils.rates

        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Overrides ACTION_PICK but keeps the image URI and type set above.
        intent.action = Intent.ACTION_GET_CONTENT
        (view as PoaView).startActivityForIntent(intent)
    }

    override fun onSessionStateChanged(sessionActive: Boolean) {
        // Do nothing
    }
}
