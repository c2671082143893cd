package unnamed

class DisableTfaInteractor(dataManager: NetworkInteractor) : BasePresenter2<DisableTfaContract, NetworkInteractor>() {
    /**
     * Stores the constructor argument in the inherited dataManager so base presenter calls can
     * reach it.
     */
    init {
        this.dataManager = dataManager
    }
}
