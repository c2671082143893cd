/*
 * Display contract of the trading fees screen. The show defaults forward to the set methods, so
 * callers can use either name while an implementer writes only the abstract ones.
 */
package unnamed

/** The trading fees screen. */
interface TradeFeesView {
    fun showLoading()
    fun hideLoading()
    fun showError(error: String)
    fun showLastTradeVolume(isPerpetual: Boolean, days: String, currency: String, volume: String)
    fun setNextLevelText(isPerpetual: Boolean, string: String)
    fun setCurrentLevel(userTier: Int)
    /**
     * Maker and taker fees arrive as formatted strings, one pair for currency pairs and one for
     * perpetuals.
     */
    fun setTradingFees(currencyPairMaker: String, currencyPairTaker: String, perpetualMaker: String, perpetualTaker: String)
    fun setPayFeesEnabled(enabled: Boolean)

    /**
     * Each default passes its arguments on unchanged and in the same order.
     */
    fun showTradingVolume(isPerpetual: Boolean, days: String, currency: String, volume: String) = showLastTradeVolume(isPerpetual, days, currency, volume)
    fun showNextLevelInfo(isPerpetual: Boolean, content: String) = setNextLevelText(isPerpetual, content)
    fun showCurrentTier(tier: Int) = setCurrentLevel(tier)
    fun showTradeFees(currencyPairMaker: String, currencyPairTaker: String, perpetualMaker: String, perpetualTaker: String) = setTradingFees(currencyPairMaker, currencyPairTaker, perpetualMaker, perpetualTaker)
    fun setPayWithQash(payWithQash: Boolean) = setPayFeesEnabled(payWithQash)
}
