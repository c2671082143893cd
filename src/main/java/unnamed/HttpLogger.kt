/*
 * Forwards each HTTP log message to the OkHttp platform logger.
 */
package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.internal.platform.Platform

class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
