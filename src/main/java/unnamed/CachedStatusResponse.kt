/*
 * Gson-mapped status response whose freshness is judged against a timeout in seconds, set through
 * the chainable setCacheTimeout.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CachedStatusResponse : BaseResponse() {

    @SerializedName("status")
    val status: IndicatorInfo = IndicatorInfo()

    @SerializedName("page")
    private val page: PageInfo = PageInfo()

    private var cacheTimeout: Int? = null

    fun setCacheTimeout(cacheTimeout: Int?): CachedStatusResponse { this.cacheTimeout = cacheTimeout; return this }

    /**
     * Checks that this response is still within its timeout
     */
    override val isCacheValid: Boolean
        get() {
            // A null or negative timeout becomes 0, so the response is never valid; 30 gives 30000
            // ms, valid while less than that has passed since mTimestamp.
            val timeoutMillis = (cacheTimeout?.takeIf { it >= 0 } ?: 0) * 1000L
            val deltaMillis: Long = System.currentTimeMillis() - mTimestamp
            return deltaMillis < timeoutMillis
        }

}
