package unnamed

/** The same step as SubscribeEarnAllErrorConsumer: a failed earn request is shown. */
typealias UnsubscribeEarnErrorConsumer<T> = SubscribeEarnAllErrorConsumer<T>
