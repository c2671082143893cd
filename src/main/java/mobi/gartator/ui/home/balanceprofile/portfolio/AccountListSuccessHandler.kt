/*
 * Passes a loaded account list to the receiver's onGetAccountListSuccess, for use as an Rx success
 * callback.
 */
package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.Accounts
import unnamed.PortfolioCardContract

class AccountListSuccessHandler(private val receiver: PortfolioCardContract) : (Accounts) -> Unit {
    override fun invoke(p1: Accounts) = receiver.onGetAccountListSuccess(p1)
}
