/*
 * Prints the error's stack trace, then shows the empty state if a view is attached.
 */
package unnamed

class StackTraceRefreshConsumer(private val owner: TradeFeePresenter) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
        owner.view?.showEmptyState()
    }
}
