/*
 * Passes loaded user info to the receiver's onGetUserInfoSuccess, so it works as an Rx success
 * callback.
 */
package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.PortfolioCardContract
import unnamed.UserInfo

class UserInfoSuccessHandler(private val receiver: PortfolioCardContract) : (UserInfo) -> Unit {
    override fun invoke(p1: UserInfo) = receiver.onGetUserInfoSuccess(p1)
}
