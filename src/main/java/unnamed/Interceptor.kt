package unnamed

import java.io.IOException

/**
 * Each interceptor receives the chain and returns an HttpResponse or throws IOException.
 */
interface Interceptor {
    @Throws(IOException::class)
    fun intercept(chain: Chain): HttpResponse

    interface Chain {
        @Throws(IOException::class)
        fun a(request: qq3): HttpResponse

        fun b(): zp3?

        fun call(): Call

        fun request(): qq3
    }
}
