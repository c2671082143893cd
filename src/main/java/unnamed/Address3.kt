/*
 * Gson model for a JSON address object. Every field is private and has no accessors, so values are
 * set only by reflection and never read here.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal class Address3 {

    @SerializedName("building")
    private var building: String? = null

    @SerializedName("municipality")
    private var municipality: String? = null

    @SerializedName("prefecture")
    private var prefecture: String? = null

    @SerializedName("street")
    private var street: String? = null

    @SerializedName("zip")
    private var zip: String? = null
}
