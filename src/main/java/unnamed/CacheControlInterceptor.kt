package unnamed

import java.io.IOException

open class CacheControlInterceptor : Interceptor {
    /**
     * Read once when the interceptor is created, so later config changes are not seen.
     */
    @JvmField
    var cacheConfig: ExpiryConfig? = ActivationPresenter.getInstance().getCacheConfig()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response2 {
        val uq = chain.proceed(chain.request())
        with(cacheConfig) {
            // A null or disabled config passes the response through unchanged.
            return when (this?.isEnable) {
                true -> {
                    with(Response2.Builder(uq)) {
                        header("Cache-Control", "public, max-age=${cacheConfig!!.maxAge}")
                        headers.removeAll("Pragma")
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
