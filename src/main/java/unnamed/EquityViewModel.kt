package unnamed

/**
 * The equity chart response (symbol, precision, AccountSummary data) under the name the equity presenters use.
 */
typealias EquityViewModel = EquityResponse
