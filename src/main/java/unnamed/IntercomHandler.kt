/*
 * Holds one Intercom push client and forwards push tokens to it. getInstance creates the holder on
 * first use. Null tokens are dropped, and sending does nothing once pushClient is null.
 */
package unnamed

import android.app.Application
import android.util.Log

import io.intercom.android.sdk.push.IntercomPushClient

class IntercomHandler private constructor() {
    var pushClient: IntercomPushClient? = IntercomPushClient()

    fun registerPushToken(application: Application, token: String?) {
        if (token != null) {
            Log.d(TAG, "send token to Intercom")
            pushClient?.sendTokenToIntercom(application, token)
        }
    }

    companion object {
        private val TAG = IntercomHandler::class.java.simpleName
        @JvmField var instance: IntercomHandler? = null

        @JvmStatic
        fun getInstance() : IntercomHandler {
            if (instance == null) instance = IntercomHandler()
            return instance as IntercomHandler
        }
    }
}
