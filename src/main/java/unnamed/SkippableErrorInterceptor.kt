/*
 * Marks failed GET responses by replacing their status message with "skippable_error", unless
 * their URL path matches a fixed list. Non-GET methods and status 200 or 401 pass through
 * untouched.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class SkippableErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originResponse = chain.proceed(chain.request())
        val code = originResponse.code
        val request = originResponse.request

        // Only GET requests are handled
        val isGetMethod = "GET".equals(request.method, ignoreCase = true)
        if (!isGetMethod) return originResponse

        if (code == 401 || code == 200) {
            // Do nothing with 200 and 401 responses
            return originResponse
        }

        // Errors of these paths are passed through unchanged
        val skippedUrls = listOf("/ga/verify?auth_code", "/oauth_requests", "/earn", "/fio_address")
        val url = request.url
        var shouldSkipped = false
        if (skippedUrls.isNotEmpty()) {
            val fullUrl = url.toUrl().toString()
            if (!FormatUtils.isEmpty(fullUrl)) {
                val path = fullUrl.replace(url.host, "").replace(url.scheme + "://", "")
                if (!FormatUtils.isEmpty(path)) {
                    shouldSkipped = skippedUrls.any { path.contains(it) }
                }
            }
        }

        return if (!shouldSkipped) {
            // return a copy with the message replaced
            originResponse.newBuilder()
                    .message("skippable_error")
                    .build()
        } else {
            originResponse
        }
    }
}
