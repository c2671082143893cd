/*
 * Binds a trade-filter interactor base to the data manager passed in.
 */
package unnamed

class DataManagerPresenter(dataManager: NetworkLocalInteractor) : BaseInteractor<TradeFilterView, NetworkLocalInteractor>() {
    init {
        this.dataManager = dataManager
    }
}
