/*
 * Forwards a failed user-info request's Throwable to the listener's onError.
 */
package mobi.gartator.ui.home

import unnamed.UserInfoResultListener

class GetUserInfoFail(private val receiver: UserInfoResultListener) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        receiver.onError(e)
    }

}
