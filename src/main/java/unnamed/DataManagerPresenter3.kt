package unnamed

class DataManagerPresenter3(dataManager: ExchangeRateInteractor) : PresenterHolder<ErrorView4, ExchangeRateInteractor>() {
    /**
     * Only stores the given interactor as mDataManager. It adds no behaviour of its own.
     */
    init {
        mDataManager = dataManager
    }
}
