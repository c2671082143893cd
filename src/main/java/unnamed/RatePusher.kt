package unnamed

import io.reactivex.functions.Consumer
import mobi.gartator.ui.home.portfolio.PortfolioInteractor

/**
 * Redraws the portfolio with each rate push: the portfolio rebuilt from the new rates goes to the
 * interactor's output (the PortfolioPresenter) as a fresh result. A push without a chart point is
 * dropped, as the account pushers do.
 */
class RatePusher(private val interactor: PortfolioInteractor) : Consumer<PriceHolder> {
    override fun accept(portfolio: PriceHolder) {
        if (portfolio.point != null) {
            interactor.view?.onRequestStarted(portfolio)
        }
    }
}
