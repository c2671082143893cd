/*
 * Flat-map step that hands an accounts response and the includeHidden flag to fetchFreeBalances
 * and returns that Single.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

import mobi.gartator.ui.home.portfolio.PortfolioInteractor

class PortfolioAccountsMapper constructor(
    private val interactor: PortfolioInteractor,
    private val includeHidden: Boolean
) : Function<AccountsResponse, Single<AccountsResponse>> {

    override fun apply(accounts: AccountsResponse): Single<AccountsResponse> {
        // The interactor's data manager must be a PortfolioDataManager, or this cast throws.
        return (interactor.dataManager as PortfolioDataManager).fetchFreeBalances(accounts, includeHidden)
    }

}
