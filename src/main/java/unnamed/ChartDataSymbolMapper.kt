package unnamed

class ChartDataSymbolMapper(val chartData: ChartData2) : io.reactivex.functions.Function<Currency, ChartData2> {
    /**
     * Mutates and returns the same chartData instance, so every call shares one object.
     */
    override fun apply(currency: Currency): ChartData2 {
        chartData.setSymbol(currency.symbol)
        return chartData
    }
}
