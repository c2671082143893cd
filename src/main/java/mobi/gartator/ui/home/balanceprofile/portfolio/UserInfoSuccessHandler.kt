package mobi.gartator.ui.home.balanceprofile.portfolio

import unnamed.SignUpView2
import unnamed.UserInfo

/**
 * Passes the fetched user info to the receiver's success callback.
 */
class UserInfoSuccessHandler(private val receiver: SignUpView2) : (UserInfo) -> Unit {
    override fun invoke(p1: UserInfo) = receiver.onGetUserInfoSuccess(p1)
}
