package unnamed

import android.content.Context
import android.os.Build

/** The app's current locale. */
object LocaleHelper {
    /** The current locale's code, such as "en" or "zh_TW". */
    @JvmStatic
    fun getCurrentLocale(context: Context): String {
        val configuration = context.resources.configuration
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales[0] else @Suppress("DEPRECATION") configuration.locale
        return locale.toString()
    }
}
