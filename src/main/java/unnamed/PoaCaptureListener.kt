/*
 * Gets a proof-of-address capture from the camera SDK and validates the detected document. It then
 * posts the outcome to the UI thread as a PoaResultRunnable, with type 0 for a qualified document
 * and 1 otherwise.
 */
package unnamed

import com.alnotor.au10tix.sdk.cameraVision.Au10tixCameraVision
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DetectionResult
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DocumentDetectionResult

import mobi.gartator.ui.accountverification.poa.takePoa.PoaFragment

class PoaCaptureListener(@JvmField val fragment: PoaFragment) : Au10tixCameraVision.OnCaptureListener {
    override fun onCapture(detectionResult: DetectionResult?) {
        val context = fragment.context
        // The cast expects a document detection result. If the fragment has no activity, neither
        // branch posts anything and the result is dropped.
        val result =  ResultHelper.validateDocument(context, detectionResult as DocumentDetectionResult)
        if (result.qualified) {
            val activity = fragment.activity
            activity?.runOnUiThread(PoaResultRunnable(0, this, result))
        } else {
            val activity = fragment.activity
            activity?.runOnUiThread(PoaResultRunnable(1, this, result))
        }
    }
}
