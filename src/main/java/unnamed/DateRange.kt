/*
 * Gson-mapped date span whose after and before bounds stay null when absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DateRange {

    @SerializedName("after")
    val after: String? = null

    @SerializedName("before")
    val before: String? = null
}
