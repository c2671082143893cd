package unnamed

/**
 * The P&L card's data manager under the name PnLCardFragment builds it.
 */
typealias PnlChartDataSource = SwapService
