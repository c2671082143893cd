/*
 * Passes an Rx error, which must be a Throwable, to the interactor's view.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorConsumer31<T>(val presenter: EarnInteractor) : Consumer<Any> {

    override fun accept(o: Any) {
        presenter.view?.showError(o as Throwable)
    }
}
