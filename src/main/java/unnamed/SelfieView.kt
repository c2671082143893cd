package unnamed

import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode

/**
 * The selfie step: told how a liveness session that did not pass ended, with the photo taken.
 */
interface SelfieView {
    fun onSessionResult(resultCode: Liveness2SessionResultCode, filePath: String)
}
