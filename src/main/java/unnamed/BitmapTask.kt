/*
 * Wraps saving a sharing bitmap as a Callable; call throws if bitmap is null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.util.concurrent.Callable

class BitmapTask<V>(val context: Context?, val bitmap: Bitmap?) :
    Callable<V> {
    override fun call(): V {
        return AppUtils.saveSharingBitmap(context, bitmap!!) as V
    }
}
