package unnamed

import io.reactivex.functions.Consumer

/**
 * A failed live rate stream is handled like a failed rate fetch: the presenter's onBalancesError.
 */
class RatesUpdateErrorConsumer(private val model: BalancesInteractor) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        model.presenter.onBalancesError(t)
    }
}
