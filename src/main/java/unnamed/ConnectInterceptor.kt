/*
 * Interceptor that opens the call's exchange, then continues the chain with a copy carrying that
 * exchange, so later interceptors receive it.
 */
package unnamed

import java.io.IOException
import okhttp3.Interceptor

object ConnectInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.call.initExchange(chain)
        val connectedChain = realChain.copy(exchange = exchange)
        return connectedChain.proceed(realChain.request)
    }
}
