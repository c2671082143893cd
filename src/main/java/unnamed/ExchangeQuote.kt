/*
 * Holds a quote that Gson fills from JSON. The lateinit fields throw if they are read before being
 * set. convertedExchangeRate starts as null and quotingPrecision as 0.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ExchangeQuote {

    var convertedExchangeRate: Double? = null

    var quotingPrecision: Int = 0

    @SerializedName("amount")
    lateinit var amount: String
        private set

    @SerializedName("currency")
    lateinit var currency: String
        private set

    @SerializedName("from_time")
    lateinit var fromTime: String
        private set

    @SerializedName("to_time")
    private lateinit var toTime: String

    @SerializedName("status")
    private lateinit var status: String


}
