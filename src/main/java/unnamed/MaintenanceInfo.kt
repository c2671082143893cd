/*
 * Gson model of a maintenance window. Its JSON-mapped fields can be set only from inside the
 * class, while isIncident and currentIndicator stay writable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class MaintenanceInfo {
    @SerializedName("cache_timeout_seconds")
    var cacheTimeout: Int? = null
        private set

    @SerializedName("end_time")
    var endTime: String? = null
        private set

    @SerializedName("start_time")
    var startTime: String? = null
        private set

    /**
     * Gson builds this class through its no-arg constructor, so a single "maintenance" entry
     * remains when the JSON omits this key.
     */
    @SerializedName("indicator_status")
    var indicatorStatuses = arrayOf("maintenance")
        private set

    @SerializedName("is_incident_used")
    var isIncidentCheckNeeded: Boolean = false
        private set

    var isIncident: Boolean = false

    var currentIndicator = ""
}
