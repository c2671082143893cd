/*
 * Takes an optional route and a response and returns a Request or null. The companion supplies
 * DEFAULT and constructs a JavaNetAuthenticator when it is initialized.
 */
package unnamed

import java.io.IOException
import okhttp3.Route
import okhttp3.Response
import okhttp3.Request
import okhttp3.internal.authenticator.JavaNetAuthenticator

interface Interceptor2 {

    @Throws(IOException::class)
    fun intercept(route: Route?, response: Response): Request?

    companion object {

        @JvmField
        val DEFAULT: Interceptor2 = NullResponseHandler();

        init {
            // Created only for the side effects of its construction.
            JavaNetAuthenticator()
        }

    }

}
