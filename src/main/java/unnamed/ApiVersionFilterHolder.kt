/*
 * Holds the version filter that Gson fills from the "version" key; only a getter exposes it.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ApiVersionFilterHolder {
    @SerializedName("version")
    private var versionFilter: VersionFilter? = null

    fun getVersionFilter(): VersionFilter? {
        return versionFilter
    }
}
