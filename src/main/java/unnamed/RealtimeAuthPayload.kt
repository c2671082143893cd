package unnamed

import android.os.Build

/**
 * The claims of a realtime/identity token: the user's token id, the path it is for, the device
 * model, and a nonce (the creation time in ms) so no two tokens are alike.
 */
class RealtimeAuthPayload(val path: String, val tokenId: String?) {
    val device: String = Build.MODEL
    val nonce: Long = System.currentTimeMillis()
}
