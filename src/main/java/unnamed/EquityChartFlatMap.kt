package unnamed

/**
 * The user's home currency (USD when the profile has none) for the equity chart opened without a
 * selected currency: CurrencyMapper2 under the name EquityChartPresenter uses.
 */
typealias EquityChartFlatMap = CurrencyMapper2
