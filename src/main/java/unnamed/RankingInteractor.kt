package unnamed

/**
 * The ranking list's interactor (MarketPresenter) as its screen drives it: load the markets, and
 * release their live-update channels.
 */
interface RankingInteractor {
    fun loadMarkets()
    fun unsubscribePusher()
}
