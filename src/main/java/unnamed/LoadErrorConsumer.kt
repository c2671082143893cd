/*
 * Passes an Rx error, cast to Throwable, to the view's onLoadError.
 */
package unnamed

import io.reactivex.functions.Consumer

class LoadErrorConsumer<T>(val presenter: TransactionPresenter) : Consumer<T> {
    override fun accept(throwable: T) {
        presenter.view.onLoadError(throwable as Throwable)
    }
}
