package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.util.concurrent.Callable

/**
 * Writes the captured P&L image to the share cache and gives its Uri.
 */
class SaveBitmapSource(private val context: Context?, private val bitmap: Bitmap) : Callable<Uri> {
    override fun call(): Uri = Uri.fromFile(AppUtils.saveSharingBitmap(context, bitmap))
}
