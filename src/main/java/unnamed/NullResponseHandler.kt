/*
 * Implements Interceptor2 by always returning null, so it never builds a follow-up request.
 */
package unnamed

import okhttp3.Route
import okhttp3.Response
import okhttp3.Request

class NullResponseHandler : Interceptor2 {
    override fun intercept(route: Route?, response: Response): Request? {
        return null
    }
}
