package unnamed

import java.io.IOException

interface Interceptor2 {

    /**
     * Callers must handle IOException; a null result is allowed.
     */
    @Throws(IOException::class)
    fun intercept(route: Route?, response: HttpResponse): HttpRequest?

    companion object {

        @JvmField
        val DEFAULT: Interceptor2 = NullResponseHandler();

        init {
            // Created only for the side effects of its construction.
            FallbackInterceptor()
        }

    }

}
