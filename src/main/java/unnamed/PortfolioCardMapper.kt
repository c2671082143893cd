/*
 * Flat-map step that hands an accounts response and the includeHidden flag to fetchFreeBalances
 * and returns that Single.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

import mobi.gartator.ui.home.balanceprofile.portfolio.PortfolioCardInteractor

class PortfolioCardMapper constructor(
    private val interactor: PortfolioCardInteractor,
    private val includeHidden: Boolean
) : Function<AccountsResponse, Single<AccountsResponse>> {

    override fun apply(accounts: AccountsResponse): Single<AccountsResponse> {
        // The interactor's data manager must be a BalanceRateInteractor, or this cast throws.
        return (interactor.dataManager as BalanceRateInteractor)
            .fetchFreeBalances(accounts, includeHidden)
    }
}
