/*
 * Refreshes the interactor output on start, on stop and on each result, ignoring the currency
 * passed to handleResult.
 */
package unnamed

class InteractorOutputPresenter(interactor: MarketInteractor,
                                interactorOutput: MarketFilterPresenterContract
)
    : BaseMarketInteractorPresenter(interactor, interactorOutput) {

    override fun onStart() {
        interactorOutput.refresh()
    }

    override fun onStop() {
        interactorOutput.refresh()
    }

    override fun handleResult(currency: Currency?) {
        interactorOutput.refresh()
    }
}
