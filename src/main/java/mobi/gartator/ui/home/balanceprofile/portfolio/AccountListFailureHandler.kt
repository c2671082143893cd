/*
 * Reports any account-list error to the receiver as a failed balance load.
 */
package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.PortfolioCardContract

class AccountListFailureHandler(private val receiver: PortfolioCardContract) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = receiver.onLoadBalancesFailed(p1)
}
