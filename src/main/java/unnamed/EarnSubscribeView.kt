package unnamed

/** The earn subscription screen (EarnSubscribeActivity). */
interface EarnSubscribeView : ExchangeView4
