package unnamed

import io.reactivex.functions.Consumer

/**
 * Hands the home currency found for the equity chart to the presenter, which then fetches the
 * chart in it.
 */
class EquityChartOnNext(private val interactor: EquityPresenter) : Consumer<Currency> {
    override fun accept(currency: Currency) {
        interactor.presenter.showConfiguredCurrency(currency)
    }
}
