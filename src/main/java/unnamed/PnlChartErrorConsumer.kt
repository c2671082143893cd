/*
 * Prints an emitted Throwable's stack trace and shows it as a failure on the presenter's view.
 */
package unnamed

import io.reactivex.functions.Consumer

class PnlChartErrorConsumer<T>(val view: PnlChartPresenter) : Consumer<T> {
    override fun accept(t: T) {
        t as Throwable
        t.printStackTrace()
        view.view.showFailure(t)
    }
}
