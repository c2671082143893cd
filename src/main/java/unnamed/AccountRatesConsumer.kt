package unnamed

import io.reactivex.functions.Consumer

/**
 * The one-off balance values of the accounts (one [min, max] pair per balance card) go to the
 * dashboard presenter, which then subscribes to their live updates.
 */
class AccountRatesConsumer(private val model: BalancesInteractor) : Consumer<List<DoubleArray>> {
    override fun accept(values: List<DoubleArray>) {
        model.presenter.onInitialRatesLoaded(values)
    }
}
