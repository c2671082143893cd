/*
 * Holds an account's equity and funding snapshot as Gson fills it from JSON keys such as
 * total_equity. Each value is exposed both as a Kotlin property and, for some, through explicit
 * get-style methods.
 */
package unnamed

import com.google.gson.annotations.SerializedName

open class AccountSummary {
    @SerializedName("tick")
    private var tick: Long = 0

    /**
     * The JvmName on the getter keeps it from clashing with the explicit getTimestamp below, since
     * both would otherwise compile to the same JVM method.
     */
    @SerializedName("timestamp")
    @get:JvmName("timestampValue")
    var timestamp: Long = 0

    /**
     * The setter is private, so only Gson reflection assigns this; it stays null when the JSON has
     * no currencies key.
     */
    @SerializedName("currencies")
    var currencyList: Array<EquitySubItem>? = null
        private set

    @SerializedName("total_equity")
    @get:JvmName("totalEquityValue")
    var totalEquity: Double = 0.0

    @SerializedName("total_equity_change")
    @get:JvmName("totalEquityChangeValue")
    var totalEquityChange: Double = 0.0

    @SerializedName("total_funding")
    var totalFunding: Double = 0.0

    @SerializedName("total_funding_change")
    var totalFundingChange: Double = 0.0

    /** Java-style getters, as the equity chart code calls them. */
    fun getTimestamp(): Long = timestamp

    fun getCurrencies(): Array<EquitySubItem>? = currencyList

    fun getTotalEquity(): Double = totalEquity

    fun getTotalEquityChange(): Double = totalEquityChange
}
