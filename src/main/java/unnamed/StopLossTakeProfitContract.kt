/*
 * Output of the stop loss / take profit interactor, which calls it on the main thread for chart
 * data, failures and the updated order.
 */
package unnamed

/**
 * Candles, volumes and flags arrive as separate lists.
 */
interface StopLossTakeProfitContract : BaseInteractorOutput {
    fun showCandles(candles: List<OrderQuote>)
    fun clearChart()
    fun showChartError(error: Throwable)
    fun showVolumes(volumes: List<OrderQuote>)
    fun showFlags(flags: List<Boolean>)
    fun showMinValue(minValue: Double)
    fun showMaxValue(maxValue: Double)
    fun showSummary(summary: OrderInfo)
}
