/*
 * Registers a user with Intercom as identified when the id is above zero, otherwise as
 * unidentified. handleLogin logs out first for reason 0, keeps the session for 1, and skips
 * registration for any other reason.
 */
package unnamed

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

object UserIdentity {

    fun registerUser(userInfo: UserInfo) {
        if (userInfo.id > 0) {
            Intercom.client().registerIdentifiedUser(
                Registration.create().withUserId(userInfo.id.toString())
            )
        } else {
            Intercom.client().registerUnidentifiedUser()
        }
    }

    @JvmStatic
    fun handleLogin(userInfo: UserInfo, reason: Int) {
        when(reason) {
            0 -> Intercom.client().logout()
            1 -> {}
            else -> return
        }
        registerUser(userInfo)
    }
}
