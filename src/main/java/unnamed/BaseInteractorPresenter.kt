/*
 * Holds an interactor and its output; subclasses supply execute and handleResult.
 */
package unnamed

abstract class BaseInteractorPresenter<I, O>
(val interactor: I, val interactorOutput: O) {

    abstract fun execute()
    abstract fun handleResult(currency: Currency, newUnitPrice: Int)
}
