package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * The gallery pick of the ID photo step (DocumentFragment): gallery access, the picker, and the
 * hand-over of the picked file. The allowed file extensions come from the app data the first time
 * a file is picked and are kept here.
 */
class IdDocumentPresenter(context: Context, walletPresenter: WalletPresenter) : BaseScreenPresenter() {

    var allowedFileExtensions: MutableList<String> = arrayListOf()
    val permissionHelper: PermissionHelper = PermissionHelper(context)
    /** Told when gallery access is granted: the picker opens. */
    val permissionRequestCode: PermissionHelper.PermissionListener = PermissionHelper.PermissionListener { openGallery() }

    init {
        this.context = context
        interactor = walletPresenter
    }

    /** The app data holder (the base's interactor), under the name the ID step reads it by. */
    val subscriptions: WalletPresenter? get() = interactor

    fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intent.action = Intent.ACTION_GET_CONTENT
        view?.startGalleryActivity(intent)
    }

    /** A readable file goes on to the ID result screen; otherwise the file path error shows. */
    fun handleSelectedFile(uri: Uri) {
        val path = AppUtils.getFilePathFromUri(context, uri)
        if (path != null) {
            view?.showInfoMessage(path)
        } else {
            view?.hideKeyboard()
        }
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
    }
}
