package unnamed

/**
 * Base of the API responses that the app caches: mTimestamp is the time the object was made (the
 * response was read), kept when the object is stored and read back, so a cached copy can tell its
 * age. A response is valid by default; cached kinds narrow that.
 */
open class BaseResponse {

    @JvmField
    var mTimestamp: Long = System.currentTimeMillis()

    open val isCacheValid: Boolean
        get() = true
}
