/*
 * validateDocument decodes the JPEG, crops it to the detected quadrangle, rates the crop's quality
 * and saves it, releasing each image container once the next image exists. The other two methods
 * wrap ImageUtils file checks.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.alnotor.au10tix.sdk.algorithms.ImageQuality
import com.alnotor.au10tix.sdk.algorithms.Transform
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DocumentDetectionResult
import com.alnotor.au10tix.sdk.image.ImageContainer
import com.alnotor.au10tix.sdk.utils.IQSufficiencyCheck
import com.gartator.liquid.R

/**
 * Checks of a captured or picked KYC document: the capture is cropped to the found document, its
 * image quality judged, and the crop saved for the result screen.
 */
object ResultHelper {

    @JvmStatic
    fun validateDocument(context: Context?, detectionResult: DocumentDetectionResult): DocumentResult {
        val container = ImageContainer.getContainerFromJpeg(detectionResult.jpegImage)
        val cropped = Transform(container).transformByRectangle(detectionResult.quadrangle).result
        container.release()
        val qualified = IQSufficiencyCheck.POA(ImageQuality(cropped).getQuality(ImageQuality.IC_ALL))
        val jpeg = ImageContainer.getJpegPhoto(cropped)
        cropped.release()
        val filePath = ImageUtils.saveJpegImage(context, jpeg) ?: ""
        // A reason is set only when quality fails and a context can load the string, so a failed
        // save alone leaves it empty.
        val failedReason = if (qualified || context == null) "" else context.getString(R.string.kyc_result_error_verification_fail)
        // A null save path became empty above, so it counts as a failure here.
        return DocumentResult(qualified && filePath.isNotEmpty(), filePath, failedReason)
    }

    /**
     * A null extension comes back as an empty string.
     */
    @JvmStatic
    fun getFileExtension(uri: Uri, context: Context?): String = ImageUtils.getFileExtension(uri, context) ?: ""

    @JvmStatic
    fun isWithinSizeLimit(uri: Uri, context: Context?): Boolean = ImageUtils.isFileSizeAllowed(uri, context)
}
