/*
 * View callback that receives a liveness session's result code and session id.
 */
package unnamed

import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode

interface SelfieResultView : BaseView {
    fun onSessionResult(resultCode: Liveness2SessionResultCode, sessionId: String)
}
