package unnamed

/**
 * Sets the data manager once in init and adds nothing else.
 */
class DataManagerPresenter2(dataManager: AccountDataRepository) : BaseInteractor<WalletView4, AccountDataRepository>()
{
    init
    {
        this.dataManager = dataManager
    }
}
