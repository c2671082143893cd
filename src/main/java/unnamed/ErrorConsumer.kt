/*
 * Shows the error on the presenter's view when the view is non-null; a value that is not a
 * Throwable throws ClassCastException.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(
        private val presenter: DataManagedPresenter
) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.view
                ?.showError(t as Throwable)
    }
}
