/*
 * Gson fills these fields by their SerializedName keys, and an omitted key keeps its empty
 * default. The two getters return the same values under other names.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class KycSettings {
    @SerializedName(value = "kyc_valid_file_extension")
    val validExtensionFile: List<String> = emptyList()

    @SerializedName(value = "kyc_declined_reason_id_prefix")
    val declineReasonIdPrefix: String = ""

    @SerializedName(value = "kyc_declined_reasons")
    val declineReasons: List<ApiKeysResponse> = emptyList()

    val declinedReasonPrefix: String
        get() = declineReasonIdPrefix

    val declinedReasonGroups: List<ApiKeysResponse>
        get() = declineReasons
}
