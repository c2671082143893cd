/*
 * Reports whether the device can vibrate; a null context, a missing vibrator service or no
 * vibrator hardware all give false.
 */
package unnamed

import android.content.Context
import android.os.Vibrator

object VibrationUtils {

    @JvmStatic
    fun hasVibrator(context: Context?): Boolean {
        if (context != null) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            return vibrator != null && vibrator.hasVibrator()
        }
        return false
    }
}
