/*
 * Once the permission is granted, hands the captured bitmap to the presenter to be saved.
 */
package unnamed

import android.graphics.Bitmap

class BitmapCallback(
        private val presenter: ImageSavePresenter,
        private val bitmap: Bitmap
) : PermissionHelper.PermissionListener {
    override fun onPermissionGranted() {
        presenter.saveBitmap(bitmap)
    }
}
