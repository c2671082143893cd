/*
 * Forwards a balance-calculation error to the receiver's onLoadBalancesFailed callback.
 */
package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.PortfolioCardContract

class BalancesFailureHandler(private val receiver: PortfolioCardContract) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = receiver.onLoadBalancesFailed(p1)
}
