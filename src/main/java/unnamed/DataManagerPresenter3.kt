package unnamed

class DataManagerPresenter3(dataManager: ExchangeRateInteractor) : BaseInteractor<ErrorView4, ExchangeRateInteractor>() {
    /**
     * Only stores the given interactor as dataManager. It adds no behaviour of its own.
     */
    init {
        this.dataManager = dataManager
    }

    /** The view, under the name the reload action reads it by. */
    val errorView: ErrorView4? get() = view
}
