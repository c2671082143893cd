package unnamed

/**
 * Subclasses do their work in execute and report through handleResult.
 */
abstract class BaseInteractorPresenter
(val interactor: ItemRemovalPresenter, val interactorOutput: ExchangeRateView) {

    abstract fun execute()
    abstract fun handleResult(currency: Currency, newUnitPrice: Int)
}
