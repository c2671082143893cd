/*
 * Builds an order request for a quick exchange trade through a fluent Builder. Each setter writes
 * into one shared OrderRequestBuilder and returns the Builder, and the constructor hands that
 * builder's request to OrderRequest.
 */
package unnamed

/**
 * A quick exchange trade on a quote (rfq/trade_on_quote): the order request built from the
 * swap's last quote.
 */
class ExchangeRequest(builder: Builder) : OrderRequest(builder.request) {
    class Builder {
        val request = OrderRequest.OrderRequestBuilder()

        fun clientOrderId(clientOrderId: String?) = apply { request.setClientOrderId(clientOrderId) }
        fun quoteId(quoteId: String?) = apply { request.setQuoteId(quoteId) }
        fun symbol(symbol: String?) = apply { request.setSymbol(symbol) }
        fun currency(currency: String?) = apply { request.setCurrency(currency) }
        fun side(side: String?) = apply { request.setSide(side) }
        fun dealableQuantity(quantity: String?) = apply { request.setQuantity(quantity) }
        /**
         * The quoted quantity goes to the second quantity field (setQuantity2), while the dealable
         * one goes to setQuantity.
         */
        fun quotedQuantity(quantity: String?) = apply { request.setQuantity2(quantity) }
        fun price(price: String?) = apply { request.setPrice(price) }
    }
}
