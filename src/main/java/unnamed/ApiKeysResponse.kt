/*
 * Gson-mapped reply holding a status string and a key list, each also readable under a second
 * name.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ApiKeysResponse {
    @SerializedName("status")
    val status: String = ""
    @SerializedName("keys")
    val keys: List<String> = listOf()

    val documentType: String
        get() = status

    val reasonKeys: List<String>
        get() = keys
}
