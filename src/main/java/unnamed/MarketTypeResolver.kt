package unnamed

import mobi.gartator.data.models.user.FeatureName

/**
 * The market type the market list opens on: a type from 0 (spot) to 3 (perpetual) whose trading
 * feature is on for the session, or -1 (any type) otherwise.
 */
object MarketTypeResolver {
    @JvmStatic
    fun resolve(marketType: Int, sessionManager: SessionManager): Int {
        val feature = when (marketType) {
            0 -> FeatureName.TRADING_SPOT
            1 -> FeatureName.TRADING_MARGIN
            2 -> FeatureName.TRADING_INFINITY
            3 -> FeatureName.TRADING_PERPETUAL
            else -> return -1
        }
        return if (sessionManager.isFeatureEnabled(feature)) marketType else -1
    }
}
