package unnamed

import io.reactivex.functions.Consumer

/**
 * The stored chart interval could not be read: the equity screen keeps its default interval and
 * loads the chart with it.
 */
class RefreshErrorConsumer(private val owner: EquityPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        owner.view.showInterval(86400)
    }
}
