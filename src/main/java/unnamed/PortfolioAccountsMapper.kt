package unnamed

import io.reactivex.functions.Function

import mobi.gartator.ui.home.portfolio.PortfolioInteractor

class PortfolioAccountsMapper constructor(
    private val interactor: PortfolioInteractor,
    private val includeHidden: Boolean
) : Function<AccountsResponse, List<FreeBalance>> {

    /**
     * dataManager must be a PortfolioDataManager, otherwise this cast throws ClassCastException.
     */
    override fun apply(accounts: AccountsResponse): List<FreeBalance>? {
        return (interactor.dataManager as PortfolioDataManager).fetchFreeBalances(accounts, includeHidden)
    }

}
