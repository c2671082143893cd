package unnamed

/**
 * Sets the data manager once in init and adds nothing else.
 */
class DataManagerPresenter2(dataManager: WalletDataManager) : BasePresenter2<WalletView4, WalletDataManager>()
{
    init
    {
        this.dataManager = dataManager
    }
}
