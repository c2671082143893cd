/*
 * Gson model of a step-change event: an event name plus data holding the new and old step, a form
 * percentage and transaction metadata. The metadata includes a funding settlement and a payout
 * settlement. Each settlement records currency, direction, method, quantity, status and input
 * parameters.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal class StepEvent(
    @SerializedName("data")
    val data: Data,

    @SerializedName("event")
    val event: String?
) {

    /**
     * Property names differ from the JSON keys: step reads new_step and transaction reads meta.
     * Because every parameter has a default, Kotlin generates a no-arg constructor, so keys
     * missing from the JSON keep these defaults.
     */
    internal data class Data(
        @SerializedName("new_step")
        val step: String? = null,

        @SerializedName("old_step")
        val oldStep: String? = null,

        @SerializedName("formPercent")
        val formPercent: Int? = null,

        @SerializedName("meta")
        val transaction: Meta? = null
    )

    internal data class Meta(
        @SerializedName("transaction_id")
        val transactionId: String? = null,
        @SerializedName("api_key")
        val apiKey: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("funding_settlement")
        val fundingSettlement: PayoutSettlement = PayoutSettlement(),
        @SerializedName("payout_settlement")
        val payoutSettlement: PayoutSettlement = PayoutSettlement()
    ) {
        /** The transaction under the names the tracking reads: what was paid, what was received. */
        val id: String? get() = transactionId
        /**
         * sell is the funding side and receive the payout side. Both are getters that return the
         * stored settlement objects themselves.
         */
        val sell: PayoutSettlement get() = fundingSettlement
        val receive: PayoutSettlement get() = payoutSettlement
    }

    /**
     * Every value, quantity included, is kept as a string. inputParameters defaults to a
     * default-constructed InputParameters.
     */
    internal data class PayoutSettlement(
        @SerializedName("settlement_instruction_id")
        val settlementInstructionId: String? = null,
        @SerializedName("transaction_id")
        val transactionId: String? = null,
        @SerializedName("currency")
        val currency: String? = null,
        @SerializedName("direction")
        val direction: String? = null,
        @SerializedName("method")
        val method: String? = null,
        @SerializedName("quantity")
        val quantity: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("input_parameters")
        val inputParameters: WidgetConfig.InputParameters =
            WidgetConfig.InputParameters()
    )
}
