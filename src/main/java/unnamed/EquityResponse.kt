/*
 * Response model for equity data, filled by Gson from the JSON keys named in SerializedName, with
 * a display style settable from JSON text. Several properties carry JvmName so their generated
 * accessors do not clash with the explicit Java-style methods that read them.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

open class EquityResponse: BaseResponse(){
    /**
     * Without the rename, this getter's JVM name would clash with getDisplayPrecision() below; the
     * default is 5 unless set.
     */
    @get:JvmName("displayPrecisionValue")
    var displayPrecision:Int = 5
    @SerializedName("interval_value")
    private var intervalValue:Int = 0
    @SerializedName("direction")
    private var direction:String = ""
    @SerializedName("latest_timestamp")
    private var latestTimestamp:Long = 0
    @SerializedName("timestamp")
    private var timestamp:Long = 0
    @SerializedName("interval_type")
    private var intervalType:String = ""
    @get:JvmName("symbolValue")
    @set:JvmName("updateSymbol")
    var symbol:String = ""
    @SerializedName("currency")
    @get:JvmName("currencyValue")
    var currency:String = ""
        /**
         * The private setter leaves Gson's reflection as the only writer outside the class.
         */
        private set
    var chartDisplayStyle: DisplayStyleConfig? = null
    @get:JvmName("displayStyleValue")
    var displayStyle: DisplayStyleConfig? = null
    @SerializedName("data")
    @get:JvmName("dataValue")
    var data: Array<AccountSummary>? = null
        private set

    fun getCurrency(): String = currency

    /** Java-style getters, as the equity/PnL code calls them. */
    fun getData(): Array<AccountSummary>? = data

    fun getSymbol(): String = symbol

    fun getDisplayStyle(): DisplayStyleConfig? = displayStyle

    fun getDisplayPrecision(): Int = displayPrecision

    fun setSymbol(symbol: String) {
        this.symbol = symbol
    }

    /** Sets the display style from its JSON text, as the remote config holds it; blank clears it. */
    fun setDisplayStyle(json: String?) {
        // Blank or null text, such as "  ", clears the style; malformed JSON makes Gson throw
        // JsonSyntaxException.
        displayStyle = if (json.isNullOrBlank()) null else Gson().fromJson(json, DisplayStyleConfig::class.java)
    }
}
