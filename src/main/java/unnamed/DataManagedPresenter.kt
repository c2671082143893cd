package unnamed

class DataManagedPresenter(dataManager: NetworkServiceInteractor) : BasePresenter2<ErrorContract, NetworkServiceInteractor>() {
    init {
        // The data manager is set here because the base constructor takes none.
        this.dataManager = dataManager
    }
}
