package unnamed

import com.alnotor.au10tix.sdk.algorithms.ImageQuality
import com.alnotor.au10tix.sdk.algorithms.Transform
import com.alnotor.au10tix.sdk.cameraVision.Au10tixCameraVision
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DetectionResult
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DocumentDetectionResult
import com.alnotor.au10tix.sdk.image.ImageContainer
import com.alnotor.au10tix.sdk.utils.IQSufficiencyCheck
import com.gartator.liquid.R
import mobi.gartator.ui.accountverification.document.result.IdResultFragment
import mobi.gartator.ui.accountverification.document.takeId.DocumentFragment

/**
 * The ID capture of DocumentFragment: the photo is cropped to the document, its quality judged
 * for an ID, and saved; a good photo goes on to the ID result screen, a poor one to it as failed.
 */
class CaptureListener(@JvmField val fragment: DocumentFragment) : Au10tixCameraVision.OnCaptureListener {

    override fun onCapture(detectionResult: DetectionResult?) {
        val context = fragment.context
        val document = detectionResult as DocumentDetectionResult
        val container = ImageContainer.getContainerFromJpeg(document.jpegImage)
        val cropped = Transform(container).transformByRectangle(document.quadrangle).result
        container.release()
        val qualified = IQSufficiencyCheck.docID(ImageQuality(cropped).getQuality(ImageQuality.IC_ALL))
        val jpeg = ImageContainer.getJpegPhoto(cropped)
        cropped.release()
        val filePath = ImageUtils.saveJpegImage(context, jpeg) ?: ""
        fragment.activity?.runOnUiThread {
            if (qualified && filePath.isNotEmpty()) {
                fragment.showInfoMessage(filePath)
            } else {
                val reason = fragment.getString(R.string.kyc_result_error_verification_fail)
                fragment.kycActivity.showFragment("kyc_confirm_id_300", IdResultFragment.newInstance(true, filePath, reason), true)
            }
        }
    }
}
