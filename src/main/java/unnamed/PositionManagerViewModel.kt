package unnamed

class PositionManagerViewModel(dataManager: DataRepository) :
    BaseInteractor<ExchangeView3, DataRepository>() {
    init {
        // Holds no logic of its own beyond storing the repository.
        this.dataManager = dataManager
    }
}
