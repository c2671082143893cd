package unnamed

/**
 * Hands a pushed PnL update to the positions list, under the name PositionsHomeInteractor uses:
 * PnlUpdateConsumer.
 */
internal typealias PositionUpdateConsumer = PnlUpdateConsumer
