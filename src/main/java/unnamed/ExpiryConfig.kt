/*
 * Gson-bound expiry settings: an enable flag (default false) and a maximum age in seconds (default
 * 1).
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ExpiryConfig {

    @SerializedName("is_enable")
    private var isEnable: Boolean = false
    fun isEnable(): Boolean {
        return isEnable
    }

    @SerializedName("max_age_seconds")
    private var maxAge = 1

    fun getMaxAge(): Int {
        return maxAge
    }
}
