/*
 * Hands calculated portfolio data to the receiver's onLoadBalancesSuccess, so the interactor can
 * subscribe with it directly.
 */
package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.PortfolioData
import unnamed.PortfolioCardContract

class BalancesSuccessHandler(private val receiver: PortfolioCardContract) : (PortfolioData) -> Unit {
    override fun invoke(p1: PortfolioData) = receiver.onLoadBalancesSuccess(p1)
}
