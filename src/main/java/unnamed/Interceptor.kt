/*
 * Interceptor contract over OkHttp types. An interceptor gets a chain, can read its request and
 * connection, and calls proceed to pass a request on and get the response.
 */
package unnamed

import java.io.IOException

interface Interceptor {
    @Throws(IOException::class)
    fun intercept(chain: Chain): okhttp3.Response

    interface Chain {
        @Throws(IOException::class)
        fun proceed(request: okhttp3.Request): okhttp3.Response

        fun connection(): okhttp3.Connection?

        fun call(): Call

        fun request(): okhttp3.Request
    }
}
