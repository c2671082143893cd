/*
 * Gson model of a quick-exchange quote. Gson fills the fields by reflection, and code outside the
 * class can only read them. The quote side is exposed through clientStatus, which picks the ask
 * when present and falls back to the bid. The nested ClientStatus and Fee compare and hash on all
 * their fields. toString covers every field, including private ones such as holdTime and
 * quoteDateTime, so the text recorded for an incomplete quote shows the whole quote.
 */
package unnamed

import com.google.gson.annotations.SerializedName

open class TapQexResponse {

    /**
     * Status of the quoted side: the ask if present, otherwise the bid.
     */
    val clientStatus: ClientStatus?
        get() = clientAsk ?: clientBid

    @SerializedName("client_ask")
    private val clientAsk: ClientStatus? = null

    @SerializedName("client_bid")
    private val clientBid: ClientStatus? = null

    @SerializedName("currency")
    var currency: String? = null
        private set

    @SerializedName("dealable_quantity")
    var dealableQuantity: String? = null
        private set

    @SerializedName("quoted_quantity")
    var quotedQuantity: String? = null
        private set

    /**
     * Only toString reads this; it stays 0 when the JSON omits it.
     */
    @SerializedName("hold_time_ms")
    private val holdTime: Long = 0

    @SerializedName("quantity_accepted")
    var quantityAccepted: Boolean? = null
        private set

    @SerializedName("quote_datetime")
    private val quoteDateTime: String? = null

    @SerializedName("quote_id")
    var quoteId: String? = null
        private set

    @SerializedName("symbol")
    var symbol: String? = null
        private set

    @SerializedName("fee")
    var fee: Fee? = null
        private set


    /**
     * One side of a quote: a liquidity index, a state, and the value that the exchange button
     * sends as the order price.
     */
    class ClientStatus {
        @SerializedName("liquidity_index")
        private val liquidityIndex: Int? = null

        @SerializedName("state")
        var state: String? = null
            private set

        @SerializedName("value")
        var value: String? = null
            private set

        /**
         * Equal only when liquidityIndex, state and value all match, with two nulls counting as
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClientStatus) return false

            return this.liquidityIndex == other.liquidityIndex
                    && this.state == other.state
                    && this.value == other.value
        }

        /**
         * Kotlin's hashCode on a null returns 0, so null fields add 0 instead of throwing. Because
         * the same three fields are used as in equals, equal objects get equal hashes.
         */
        override fun hashCode(): Int {
            var result = liquidityIndex.hashCode()
            result = 31 * result + state.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClientStatus(liquidityIndex=$liquidityIndex, state=$state, value=$value)"
        }
    }


    /**
     * Fee attached to the quote; only quantity can be read from outside.
     */
    class Fee {
        @SerializedName("plan")
        private val plan: String? = null

        @SerializedName("currency")
        private val currency: String? = null

        @SerializedName("quantity")
        var quantity: String? = null
            private set

        @SerializedName("percent")
        private val percent: Double? = null

        /**
         * Comparing percent as Any? uses boxed equality, so two null percents are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fee) return false

            return plan == other.plan
                    && currency == other.currency
                    && quantity == other.quantity
                    && (percent as Any?) == other.percent
        }

        override fun hashCode(): Int {
            var result = plan.hashCode()
            result = 31 * result + currency.hashCode()
            result = 31 * result + quantity.hashCode()
            result = 31 * result + percent.hashCode()
            return result
        }

        override fun toString(): String {
            return "Fee(plan=$plan, currency=$currency, quantity=$quantity, percent=$percent)"
        }
    }

    override fun toString(): String {
        return "TapQexResponse(clientStatus=$clientStatus, currency=$currency, dealableQuantity=$dealableQuantity, quotedQuantity=$quotedQuantity, holdTime=$holdTime, quantityAccepted=$quantityAccepted, quoteDateTime=$quoteDateTime, quoteId=$quoteId, symbol=$symbol, fee=$fee)"
    }


}
