package unnamed

/**
 * Loads the markets of every market type.
 */
class AnyTypeMarketLoader(interactor: MarketInteractor, interactorOutput: MarketFilterPresenterContract) :
    DataRequestPresenter(interactor, interactorOutput) {

    override fun handleResult(currency: Currency?) {
        interactor.marketFilter = -1
        super.handleResult(currency)
    }
}
