/*
 * Gson-mapped haircut settings: a default value plus optional per-key overrides.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class HaircutConfig {

    @SerializedName("default")
    val defaultHaircut: Double = .5

    @SerializedName("custom")
    val customMap: Map<String, Double>? = null
}
