/*
 * Builds the JSON body of an order. The builder collects eight string values through chainable
 * setters, and the constructor copies them into Gson-annotated fields. Every other field keeps its
 * declared default, because nothing in this class assigns account, account type, dates, price
 * range or order type.
 */
package unnamed

import com.google.gson.annotations.SerializedName

open class OrderRequest(builder: OrderRequestBuilder) {
    @SerializedName("client_order_id")
    private var clientOrderId: String? = null
    @SerializedName("quote_id")
    private var quoteId: String? = null
    @SerializedName("symbol")
    private var symbol: String? = null
    @SerializedName("currency")
    private var currency: String? = null
    @SerializedName("account")
    private var account: String? = null
    @SerializedName("side")
    private var side: String? = null
    /**
     * The "0.0" default never survives construction. Init overwrites it with builder.quantity,
     * which is null unless setQuantity was called, and the same holds for quantity_2 and price.
     */
    @SerializedName("quantity")
    private var quantity: String? = "0.0"
    @SerializedName("quantity_2")
    private var quantity_2: String? = "0.0"
    @SerializedName("price")
    private var price: String? = "0.0"
    /**
     * Not copied from the builder, so every request carries order_type "FX_SPOT".
     */
    @SerializedName("order_type")
    private var orderType: String = "FX_SPOT"
    @SerializedName("transact_datetime")
    private var transactDateTime: String? = null
    @SerializedName("account_type")
    private var accountType: String? = null
    /**
     * Also never assigned from the builder, so allow_price_improvement is always true.
     */
    @SerializedName("allow_price_improvement")
    private var isAllowPriceImprovement = true
    @SerializedName("price_range")
    private var priceRange: String? = null
    @SerializedName("deadline_datetime")
    private var deadlineDateTime: String? = null

    /**
     * Copies the builder's eight values once, so a builder field left unset carries null, and
     * later changes to the builder do not reach this object.
     */
    init{
        clientOrderId = builder.clientOrderId
        quoteId= builder.quoteId
        symbol = builder.symbol
        currency = builder.currency
        side = builder.side
        quantity = builder.quantity
        quantity_2 = builder.quantity_2
        price =builder.price
    }

    /**
     * Builder class for the OrderRequest
     */
   class OrderRequestBuilder() {
        var clientOrderId: String? = null
        var quoteId: String? = null
        var symbol: String? = null
        var currency: String? = null
        var side: String? = null
        var quantity: String? = null
        var quantity_2: String? = null
        var price: String? = null

        /**
         * Each setter stores its value and returns the same builder, so calls chain, as in
         * OrderRequestBuilder().setSymbol(s).setSide(side). A later call for the same field
         * replaces the earlier value.
         */
        fun setClientOrderId(clientOrderId: String?): OrderRequestBuilder {
            this.clientOrderId = clientOrderId
            return this
        }

        fun setQuoteId(quoteId: String?): OrderRequestBuilder {
            this.quoteId = quoteId
            return this
        }

        fun setSymbol(symbol: String?): OrderRequestBuilder {
            this.symbol = symbol
            return this
        }

        fun setCurrency(currency: String?): OrderRequestBuilder {
            this.currency = currency
            return this
        }

        fun setSide(side: String?): OrderRequestBuilder {
            this.side = side
            return this
        }

        fun setQuantity(quantity: String?): OrderRequestBuilder {
            this.quantity = quantity
            return this
        }

        fun setQuantity2(quantity_2: String?): OrderRequestBuilder {
            this.quantity_2 = quantity_2
            return this
        }

        fun setPrice(price: String?): OrderRequestBuilder {
            this.price = price
            return this
        }

        /**
         * Two builders are equal when all eight values match, with two nulls counting as equal. An
         * identity match returns true before any field is checked.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderRequestBuilder) return false
            if (clientOrderId != other.clientOrderId) return false
            if (quoteId != other.quoteId) return false
            if (symbol != other.symbol) return false
            if (currency != other.currency) return false
            if (side != other.side) return false
            if (quantity != other.quantity) return false
            if (quantity_2 != other.quantity_2) return false
            return if (price != other.price) false else true
        }

        /**
         * Folds the eight values in the same order as equals, multiplying by 31 before each
         * addition and using 0 for null. An all-null builder therefore hashes to 0, and equal
         * builders get equal hashes.
         */
        override fun hashCode(): Int {
            var result = clientOrderId?.hashCode() ?: 0
            result = 31 * result + (quoteId?.hashCode() ?: 0)
            result = 31 * result + (symbol?.hashCode() ?: 0)
            result = 31 * result + (currency?.hashCode() ?: 0)
            result = 31 * result + (side?.hashCode() ?: 0)
            result = 31 * result + (quantity?.hashCode() ?: 0)
            result = 31 * result + (quantity_2?.hashCode() ?: 0)
            result = 31 * result + (price?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Builder(clientOrderId=$clientOrderId, quoteId=$quoteId, symbol=$symbol, currency=$currency, side=$side, quantity=$quantity, quantity_2=$quantity_2, price=$price)"
        }


    }

}
