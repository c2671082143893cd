package unnamed

class DataManagerPresenter(dataManager: NetworkLocalInteractor) : BasePresenter2<TradeFilterView, NetworkLocalInteractor>() {
    init {
        // The base class is built without a data manager, so it is set here.
        this.dataManager = dataManager
    }
}
