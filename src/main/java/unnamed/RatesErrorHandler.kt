package unnamed

/** The same step as EarnErrorConsumer: a failed accounts fetch before choosing the dashboard currency is shown and stops the progress. */
typealias RatesErrorHandler = EarnErrorConsumer
