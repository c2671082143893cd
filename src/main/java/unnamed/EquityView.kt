package unnamed

/**
 * The equity screen's chart card view under the name EquityPresenter's output uses.
 */
typealias EquityView = QexCardView
