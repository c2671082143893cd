/*
 * Saves the held bitmap through its presenter once permission is granted.
 */
package unnamed

import android.graphics.Bitmap

class BitmapLoadCallback(val owner: ImageSavePresenter,
                         val bitmap: Bitmap) : PermissionHelper.PermissionListener {

    override fun onPermissionGranted() {
        owner.saveBitmap(bitmap)
    }
}
