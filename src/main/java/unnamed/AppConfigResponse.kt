/*
 * Holds the app config JSON in three sections: maintenance, incident and version info. Each
 * section starts as an empty object.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class AppConfigResponse {
    @SerializedName("maintenance_config")
    val maintenanceConfig: MaintenanceConfig = MaintenanceConfig()
    @SerializedName("incident_config")
    val incidentConfig: MaintenanceInfo = MaintenanceInfo()
    @SerializedName("version_info")
    val versionInfo: VersionInfo = VersionInfo()
}
