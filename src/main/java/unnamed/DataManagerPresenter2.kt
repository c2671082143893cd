/*
 * Interactor whose only setup is storing the given repository as its dataManager.
 */
package unnamed

class DataManagerPresenter2(dataManager: AccountDataRepository) : BaseInteractor<HomeBannersContract, AccountDataRepository>()
{
    init
    {
        this.dataManager = dataManager
    }
}
