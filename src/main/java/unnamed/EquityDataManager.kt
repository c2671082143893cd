package unnamed

/**
 * The equity screen's data manager (built as DashboardViewModel in EquityFragment) under the name EquityPresenter uses.
 */
typealias EquityDataManager = DashboardViewModel
