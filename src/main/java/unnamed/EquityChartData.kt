/*
 * Mutable holder for one equity chart: first and last equity, change amount and percent, currency,
 * symbol, display style and precision, plus parallel x (Long) and y (Double) axis lists. Values
 * are filled through the explicit setter methods, and hasEquityData reports whether both equity
 * endpoints were supplied.
 */
package unnamed

class EquityChartData {
    /**
     * Each property setter gets a different JVM name so it does not clash with the explicit setter
     * of the same signature below.
     */
    @set:JvmName("displayStyleValue")
    var displayStyle: DisplayStyleConfig? = null
    @set:JvmName("firstEquityValue")
    var firstEquity: Double? = null
    @set:JvmName("lastEquityValue")
    var lastEquity: Double? = null
    @set:JvmName("currencyValue")
    var currency: String = ""
    @set:JvmName("equityChangePercentValue")
    var equityChangePercent: Double = 0.0
    @set:JvmName("equityChangeValueValue")
    var equityChangeValue: Double = 0.0
    @set:JvmName("xAxisDataValue")
    var xAxisData: ArrayList<Long> = ArrayList()
    @set:JvmName("yAxisDataValue")
    var yAxisData: ArrayList<Double> = ArrayList()
    @set:JvmName("displayPrecisionValue")
    var displayPrecision: Int = 5
    @set:JvmName("symbolValue")
    var symbol: String = ""

    /** Java-style setters, as EquityChartPresenter fills an item. */
    fun setDisplayStyle(displayStyle: DisplayStyleConfig?) { this.displayStyle = displayStyle }
    fun setFirstEquity(firstEquity: Double?) { this.firstEquity = firstEquity }
    fun setLastEquity(lastEquity: Double?) { this.lastEquity = lastEquity }
    fun setCurrency(currency: String) { this.currency = currency }
    fun setEquityChangePercent(equityChangePercent: Double) { this.equityChangePercent = equityChangePercent }
    fun setEquityChangeValue(equityChangeValue: Double) { this.equityChangeValue = equityChangeValue }
    /**
     * Copies the given list into a new ArrayList, so the caller's list is not shared with this
     * object.
     */
    fun setXAxisData(xAxisData: List<Long>) { this.xAxisData = ArrayList(xAxisData) }
    fun setYAxisData(yAxisData: List<Double>) { this.yAxisData = ArrayList(yAxisData) }
    fun setDisplayPrecision(displayPrecision: Int) { this.displayPrecision = displayPrecision }
    fun setSymbol(symbol: String) { this.symbol = symbol }

    /**
     * True only when both endpoints are non-null; a zero equity still counts as present.
     */
    fun hasEquityData() : Boolean {
        return firstEquity != null && lastEquity != null
    }
}
