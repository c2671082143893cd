/*
 * BaseInteractor for HistoryItem that stores the given repository as its dataManager when
 * constructed.
 */
package unnamed

class TransactionDataAdapter constructor(dataManager: NetworkRepository) :
    BaseInteractor<HistoryItem, NetworkRepository>() {
    init {
        this.dataManager = dataManager
    }
}
