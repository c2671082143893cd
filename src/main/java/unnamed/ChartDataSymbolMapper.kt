/*
 * Rx mapper that writes a currency's symbol onto the held equity response and returns that same
 * instance.
 */
package unnamed

class ChartDataSymbolMapper(val chartData: EquityResponse) : io.reactivex.functions.Function<Currency, EquityResponse> {
    override fun apply(currency: Currency): EquityResponse {
        chartData.setSymbol(currency.symbol)
        return chartData
    }
}
