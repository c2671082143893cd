/*
 * Base interactor whose only addition is assigning the given data manager on construction.
 */
package unnamed

class DataManagedPresenter(dataManager: NetworkServiceInteractor) : BaseInteractor<ErrorContract, NetworkServiceInteractor>() {
    init {
        this.dataManager = dataManager
    }
}
