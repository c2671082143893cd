/*
 * Prints each error's stack trace, then asks the trade fee presenter's view to show retry, if that
 * view is not null.
 */
package unnamed

import io.reactivex.functions.Consumer

class TradeFeeRetryErrorConsumer<T>(val view: TradeFeePresenter) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        it.printStackTrace()
        view.view?.showRetry()
    }
}
