package unnamed

import io.reactivex.functions.Consumer

/**
 * The error of the dashboard's combined load (account rates and earn assets), reported once both
 * have ended: the presenter shows it and stops the progress.
 */
class EarnErrorConsumer(private val model: BalancesInteractor) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        model.presenter.onFailure(t)
    }
}
