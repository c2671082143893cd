/*
 * Updates the presenter's countdown for its current market.
 */
package unnamed

class MarketRefreshRunnable(
        private val presenter: MarketCountdownPresenter
) : Runnable {
    override fun run() {
        presenter.updateCountdown(presenter.mCurrentMarket)
    }
}
