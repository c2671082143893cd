package unnamed

/**
 * A row of the equity currency filter under the name CurrencyEquityAdapter uses.
 */
typealias EquityItemData = EquityChartData
