/*
 * Handles a market tap on the ranking screen by picking a trading mode from feature flags and
 * asking the presenter's view to open trading for that market. The view must be a RankingView, or
 * the cast throws.
 */
package unnamed

import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.ui.home.ranking.RankingFragment

class MarketSelectionCallback(private val fragment: RankingFragment) : MarketRankingAdapter.OnMarketClickListener {
    override fun onMarketClick(market: Product) {
        val presenter = fragment.mPresenter
        // Opens the first trading mode that is enabled: spot, margin, infinity, then perpetual
        val tradingType = when {
            // The values 0 to 3 follow the order of these checks, and when no flag is enabled the
            // else branch also yields 0.
            FeatureManager.getInstance(presenter.context).isEnabled(FeatureName.TRADING_SPOT) -> 0
            FeatureManager.getInstance(presenter.context).isEnabled(FeatureName.TRADING_MARGIN) -> 1
            FeatureManager.getInstance(presenter.context).isEnabled(FeatureName.TRADING_INFINITY) -> 2
            FeatureManager.getInstance(presenter.context).isEnabled(FeatureName.TRADING_PERPETUAL) -> 3
            else -> 0
        }
        (presenter.view as RankingView).openTrading(tradingType, market)
    }
}
