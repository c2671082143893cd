package unnamed

class EquityChartData {
    var displayStyle: DisplayStyleConfig? = null
    var firstEquity: Double? = null
    var lastEquity: Double? = null
    var currency: String = ""
    var equityChangePercent: Double = 0.0
    var equityChangeValue: Double = 0.0
    var xAxisData: ArrayList<Long> = ArrayList()
    var yAxisData: ArrayList<Double> = ArrayList()
    var displayPrecision: Int = 5
    var symbol: String = ""

    /**
     * True only when both first and last equity are set; the axis lists are not checked.
     */
    fun hasEquityData() : Boolean {
        return firstEquity != null && lastEquity != null
    }
}
