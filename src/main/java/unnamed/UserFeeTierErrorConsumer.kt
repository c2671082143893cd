package unnamed

/** The same step as FeeTiersErrorConsumer: a failed load ends the fee screen's loading. */
typealias UserFeeTierErrorConsumer = FeeTiersErrorConsumer
