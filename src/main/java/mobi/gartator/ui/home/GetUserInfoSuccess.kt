package mobi.gartator.ui.home

import unnamed.ResultListener2
import unnamed.UserInfo

/**
 * Success callback passing the fetched user info on to the receiver.
 */
class GetUserInfoSuccess(private val receiver: ResultListener2) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        receiver.onSuccess(userInfo)
    }
}
