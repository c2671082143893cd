/*
 * Holds a document's type, status and reason as read from JSON.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DocumentStatusResponse {
    @SerializedName("document_type")
    val documentType: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("reason")
    val reason: String? = null

    /**
     * True only for type POA with status documents_submitted, ignoring case. A null type or status
     * gives false.
     */
    val isPoaSubmitted: Boolean
        get() = "POA".equals(documentType, ignoreCase = true) && "documents_submitted".equals(
            status,
            ignoreCase = true
        )
}
