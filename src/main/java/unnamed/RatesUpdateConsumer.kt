package unnamed

import io.reactivex.functions.Consumer

/**
 * Live balance values go to the dashboard presenter, which applies them and redraws the cards.
 */
class RatesUpdateConsumer(private val model: BalancesInteractor) : Consumer<List<DoubleArray>> {
    override fun accept(values: List<DoubleArray>) {
        model.presenter.onRatesUpdated(values)
    }
}
