package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.PortfolioData
import unnamed.SignUpView2

/**
 * Passes loaded portfolio data to the receiver's balances success callback.
 */
class BalancesSuccessHandler(private val receiver: SignUpView2) : (PortfolioData) -> Unit {
    override fun invoke(p1: PortfolioData) = receiver.onLoadBalancesSuccess(p1)
}
