package unnamed

import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {
    /**
     * Sends each OkHttp log line to the shared platform logger.
     */
    override fun log(message: String) {
        BasePlatform.get().log(message)
    }
}
