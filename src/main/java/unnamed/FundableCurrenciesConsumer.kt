package unnamed

import io.reactivex.functions.Consumer

/**
 * Hands the fundable currencies to the PnL chart's currency view.
 */
class FundableCurrenciesConsumer(val presenter: PnlChartPresenter) : Consumer<List<Currency>> {
    override fun accept(currencyEntities: List<Currency>) {
        // Passes the received list to the view unchanged, including an empty list.
        presenter.view.showItems(currencyEntities)
    }
}
