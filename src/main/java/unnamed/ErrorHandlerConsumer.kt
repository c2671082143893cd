/*
 * Passes each error to the owner's view, doing nothing while that view is null.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorHandlerConsumer<T> constructor(
    private val owner: AccountInfoSource
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        owner.view?.showError(throwable)
    }
}
