package unnamed

class DataManagerPresenter3(dataManager: ExchangeRateInteractor) : BasePresenter2<ErrorView4, ExchangeRateInteractor>() {
    /**
     * Only stores the given interactor as dataManager. It adds no behaviour of its own.
     */
    init {
        dataManager = dataManager
    }
}
