package unnamed

class WalletPresenter(dataManager: WalletDataManager) : BasePresenter2<BaseView2, WalletDataManager>() {
    /**
     * Stores the data manager on the base presenter. The class has no other logic.
     */
    init {
        this.dataManager = dataManager
    }
}
