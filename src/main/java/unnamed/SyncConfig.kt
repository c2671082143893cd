/*
 * Sync settings that Gson fills from JSON. Fields missing from the JSON keep their defaults:
 * disabled, 1000 ms and empty API lists.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SyncConfig {
    @SerializedName("is_enable")
    val isEnable: Boolean = false

    @SerializedName("frequency_milliseconds")
    val frequency: Long = 1000

    @SerializedName("excluded_api")
    val excludedApis = arrayOf<String>()

    @SerializedName("special_api")
    val specialApis = arrayOf<String>()
}
