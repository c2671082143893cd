/*
 * An RxJava mapping step for an accounts response. If the response already holds a fiat account in
 * the given currency, it passes the response on unchanged. Otherwise it asks the network service
 * to add that account and then emits freshly fetched accounts.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

import mobi.gartator.ui.home.portfolio.PortfolioInteractor

class AddFiatAccountIfMissing(
    private val interactor: PortfolioInteractor,
    private val currency: String
) : Function<AccountsResponse, Single<AccountsResponse>> {

    @Throws(Exception::class)
    override fun apply(accounts: AccountsResponse): Single<AccountsResponse> {
        for (account in accounts.fiatAccounts) {
            // The match ignores case, so "usd" matches "USD".
            if (currency.equals(account.currency, ignoreCase = true)) {
                return Single.just(accounts)
            }
        }
        // The fetched accounts are emitted only after the add call completes, so they include the
        // new account.
        return interactor.mDataManager.mNetworkService.addAccount(currency)
                .andThen<AccountsResponse>(interactor.mDataManager.fetchAccountsLive())
    }
}
