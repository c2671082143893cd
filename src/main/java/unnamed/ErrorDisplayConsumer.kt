/*
 * Rx error consumer that prints the stack trace, then shows the error through the interactor's
 * presenter when one is set.
 */
package unnamed

class ErrorDisplayConsumer<T>(val interactor: PayoutInteractor) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        interactor.presenter?.showError(throwable)
    }
}
