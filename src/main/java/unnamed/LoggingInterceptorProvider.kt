/*
 * Injection provider that builds a new OkHttp logging interceptor on each get, set to BODY level,
 * which logs the headers and bodies of requests and responses.
 */
package unnamed

import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor

class LoggingInterceptorProvider(private val loggingModule: Module) : Provider<HttpLoggingInterceptor> {

    override fun get(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }
}
