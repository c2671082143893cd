package unnamed

/**
 * The equity/PnL chart query under the name the equity and PnL screens use: the same class as
 * EquityCardRequest, which carries both sets of names.
 */
typealias EquityRequestData = EquityCardRequest
