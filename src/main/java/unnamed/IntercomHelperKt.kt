/*
 * Registers the current session's user with Intercom and switches Intercom's in-app messages on or
 * off; setMessagesVisible leaves visibility unchanged on a null receiver.
 */
@file:JvmName("IntercomHelperKt")

package unnamed

import android.content.Context
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

fun registerUser(context: Context) {
    val sessionManager = SessionManager.getInstance(context)
    val user = sessionManager?.loginResponse?.getUser()
    // The whole chain is null-safe, so a missing session, login response or user hands a null id
    // to orZero() before the comparison with zero.
    if (user?.id.orZero() > 0) {
        val id = user?.id.orZero().toString()
        Intercom.client().registerIdentifiedUser(Registration.create().withUserId(id))
    } else {
        Intercom.client().registerUnidentifiedUser()
    }
}

fun Boolean?.setMessagesVisible() {
    this?.let {
        Intercom.client()
            .setInAppMessageVisibility(
                if (it) Intercom.Visibility.VISIBLE else Intercom.Visibility.GONE
            )
    }
}
