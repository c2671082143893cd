package unnamed

/**
 * The user's home currency (USD when the profile has none) for the equity chart opened without a
 * selected currency: EquityHomeCurrencyMapper under the name EquityChartPresenter uses.
 */
typealias EquityChartFlatMap = EquityHomeCurrencyMapper
