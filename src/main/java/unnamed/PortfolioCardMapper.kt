package unnamed

import io.reactivex.functions.Function

import mobi.gartator.ui.home.balanceprofile.portfolio.PortfolioCardInteractor

class PortfolioCardMapper constructor(
    private val interactor: PortfolioCardInteractor,
    private val includeHidden: Boolean
) : Function<AccountsResponse, List<FreeBalance>> {

    /**
     * dataManager must be a BalanceRateInteractor, otherwise this cast throws ClassCastException.
     */
    override fun apply(accounts: AccountsResponse): List<FreeBalance>? {
        return (interactor.dataManager as BalanceRateInteractor)
            .fetchFreeBalances(accounts, includeHidden)
    }
}
