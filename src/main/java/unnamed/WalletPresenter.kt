package unnamed

class WalletPresenter(dataManager: DataHolder) : BaseInteractor<BaseInteractorOutput, DataHolder>() {
    /**
     * Stores the data manager on the base presenter. The class has no other logic.
     */
    init {
        this.dataManager = dataManager
    }

    /** The data holder, under the name the ID step reads it by. */
    val component: DataHolder get() = dataManager
}
