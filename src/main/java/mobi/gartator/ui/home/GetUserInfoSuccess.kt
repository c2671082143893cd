/*
 * Passes a loaded UserInfo on to the listener's onSuccess, as an Rx success callback.
 */
package mobi.gartator.ui.home

import unnamed.UserInfoResultListener
import unnamed.UserInfo

class GetUserInfoSuccess(private val receiver: UserInfoResultListener) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        receiver.onSuccess(userInfo)
    }
}
