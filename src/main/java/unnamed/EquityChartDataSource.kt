package unnamed

/**
 * EquityCardFragment builds the equity card's data manager under this name.
 */
typealias EquityChartDataSource = AppDataViewModel
