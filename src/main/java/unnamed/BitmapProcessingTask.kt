/*
 * Callable that saves a sharing bitmap using the owning presenter's context and returns whatever
 * AppUtils.saveSharingBitmap returns.
 */
package unnamed

import android.graphics.Bitmap
import java.util.concurrent.Callable

class BitmapProcessingTask(
    val owner: ImageSavePresenter,
    val bitmap: Bitmap
) : Callable<Any>
{
    override fun call(): Any?
    {
        return AppUtils.saveSharingBitmap(owner.context, bitmap)
    }
}
