package unnamed

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs headers and full bodies of every request and response.
 */
class LoggingInterceptorProvider(private val loggingModule: Module) : Provider2<HttpLoggingInterceptor> {

    override fun get(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }
}
