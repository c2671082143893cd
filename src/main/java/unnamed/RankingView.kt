package unnamed

/**
 * The home ranking (top movers) list; a tapped market opens in the given trading mode.
 */
interface RankingView : ListView2 {
    fun openTrading(tradingType: Int, market: Product)
}
