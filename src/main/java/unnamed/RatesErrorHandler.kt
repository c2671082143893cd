package unnamed

import io.reactivex.functions.Consumer

/**
 * The accounts fetch that precedes choosing the dashboard currency failed: the presenter shows
 * the error and stops the progress.
 */
class RatesErrorHandler(private val model: BalancesInteractor) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        model.presenter.onFailure(t)
    }
}
