/*
 * Passes each emitted PriceHolder to the portfolio view's onRequestStarted, but only when its
 * point is not null.
 */
package unnamed

import io.reactivex.functions.Consumer
import mobi.gartator.ui.home.portfolio.PortfolioInteractor

internal class PortfolioDataConsumer2<T>(private val interactor: PortfolioInteractor) : Consumer<T> {
    override fun accept(t: T) {
        if ((t as PriceHolder).point != null) {
            interactor.view.onRequestStarted(t)
        }
    }
}
