package unnamed

/**
 * A currency of the equity chart's currency filter (its code and equity figures).
 */
typealias EquityCurrency = EquityChartData
