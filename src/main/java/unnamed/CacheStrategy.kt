package unnamed

import okhttp3.Request
import okhttp3.Response

import java.net.HttpURLConnection

class CacheStrategy(
    val request: Request?,
    val response: Response?) {

    companion object {
        /**
         * Returns whether [response] to [request] may be stored in the cache.
         */
        @JvmStatic
        fun isCacheable(response: Response, request: Request): Boolean {
            when (response.code) {
                // 308 has no HttpURLConnection constant, so it is written as a number, as is 307
                // below.
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_NOT_AUTHORITATIVE, HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_MULT_CHOICE, HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_BAD_METHOD, HttpURLConnection.HTTP_GONE, HttpURLConnection.HTTP_REQ_TOO_LONG, 308, 501 -> {
                    // These codes can be cached unless headers forbid it.
                }
                // These codes can only be cached if the headers allow it explicitly.
                HttpURLConnection.HTTP_MOVED_TEMP, 307 -> if (response.header("Expires") == null
                    && response.cacheControl.maxAgeSeconds == -1
                    && !response.cacheControl.isPublic
                    && !response.cacheControl.isPrivate) {
                    return false
                }
                else -> // All other codes cannot be cached
                    return false
            }
            // Neither the response nor the request may forbid storing.
            return !response.cacheControl.noStore
                && !request.cacheControl.noStore
        }
    }
}
