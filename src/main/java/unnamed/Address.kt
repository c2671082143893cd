/*
 * Gson-mapped postal address: each private nullable field is filled from the JSON key named in its
 * SerializedName annotation and stays null when that key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class Address {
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
