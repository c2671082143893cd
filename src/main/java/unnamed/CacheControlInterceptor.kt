package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

open class CacheControlInterceptor : Interceptor {
    @JvmField
    var cacheConfig: ExpiryConfig? = ActivationPresenter.getInstance().getCacheConfig()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val uq = chain.proceed(chain.request())
        with(cacheConfig) {
            // A null config gives null here and falls to else, returning the response unchanged; a
            // max age of 60 yields "public, max-age=60".
            return when (this?.isEnable()) {
                true -> {
                    with(uq.newBuilder()) {
                        header("Cache-Control", "public, max-age=${cacheConfig!!.getMaxAge()}")
                        removeHeader("Pragma")
                        build()
                    }
                }
                else -> {
                    uq
                }
            }
        }
    }
}
