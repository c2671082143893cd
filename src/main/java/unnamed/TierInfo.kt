package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection; both stay null when the JSON omits them.
 */
class TierInfo {
    @SerializedName("tier")
    val tier: Int? = null
    @SerializedName("conditions")
    val conditions: FeeRates? = null

    /** The tier's volume thresholds, which its conditions hold. */
    val volumes: FeeRates?
        get() = conditions
}
