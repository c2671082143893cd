/*
 * Gson model of a session response whose payload nests environment, socket, client, transaction,
 * widget and link settings. Gson fills the fields by reflection, matching the serialized names.
 * Only defaultTransaction and its two settlements are public, so callers can read only the funding
 * and payout currency and quantity, through payload?.defaultTransaction.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SessionResponse : ApiResponse() {

    /**
     * Stays null when the response has no payload key.
     */
    @SerializedName("payload") val payload: QexSession? = null

    data class QexSession(
            @SerializedName("environment") private val environment: String? = null,
            @SerializedName("liquid_tap_config") private val liquidTapConfig: LiquidTapConfig? = null,
            @SerializedName("client_info") private val clientInfo: ClientInfo? = null,
            @SerializedName("default_transaction") val defaultTransaction: DefaultTransaction? = null,
            @SerializedName("widget_configuration") private val widgetConfiguration: WidgetConfiguration? = null,
            @SerializedName("_links") private val links: Links? = null
    )

    data class LiquidTapConfig(
            @SerializedName("wsHost") private val wsHost: String? = null,
            @SerializedName("wsPort") private val wsPort: Int? = null,
            @SerializedName("wssPort") private val wssPort: Int? = null
    )

    data class ClientInfo(
            @SerializedName("suggested_country") private val suggestedCountry: String? = null
    )

    /**
     * A missing settlement object falls back to an empty Settlement rather than null.
     */
    data class DefaultTransaction(
            @SerializedName("funding_settlement") val fundingSettlement: Settlement = Settlement(),
            @SerializedName("payout_settlement") val payoutSettlement: Settlement = Settlement()
    )

    /**
     * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson can use,
     * which leaves an absent currency or quantity as an empty string.
     */
    data class Settlement(
            @SerializedName("currency") val currency: String = "",
            @SerializedName("quantity") val quantity: String = ""
    )

    data class WidgetConfiguration(
            @SerializedName("special_sauce") private val specialSauce: String? = null
    )

    data class Links(
            @SerializedName("terms_of_service") private val termsOfService: TermsOfService? = null
    )

    data class TermsOfService(
            @SerializedName("href") private val href: String? = null
    )
}
