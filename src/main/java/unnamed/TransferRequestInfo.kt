/*
 * Gson model of a transfer request's details. The commission rate and time left may be null, and
 * the other fields have non-null defaults.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class TransferRequestInfo {
    @SerializedName("masked_email")
    val maskedEmail: String = ""

    @SerializedName("commission_rate")
    val commissionRate: String? = null

    @SerializedName("time_left")
    val timeLeft: String? = null

    @SerializedName("status")
    val status: String = ""

    @SerializedName("created_at")
    val createdAt: String = ""
}
