/*
 * Hands a received UserInfo unchanged to the view's onGetUserInfoSuccess.
 */
package mobi.gartator.ui.home.banner

import unnamed.BannersInteractorOutput
import unnamed.UserInfo

class UserInfoSuccessHandler(private val view: BannersInteractorOutput) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        view.onGetUserInfoSuccess(userInfo)
    }
}
