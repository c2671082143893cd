package unnamed

/**
 * Loads the markets of the presenter's market type only.
 */
class SingleTypeMarketLoader(interactor: MarketInteractor, interactorOutput: MarketFilterPresenterContract) :
    DataRequestPresenter(interactor, interactorOutput) {

    override fun handleResult(currency: Currency?) {
        interactor.marketFilter = (interactorOutput as MarketFilterPresenter).marketType
        super.handleResult(currency)
    }
}
