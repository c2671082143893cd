/*
 * Handles liveness captures from the Au10tix camera vision SDK during selfie verification. Each
 * capture is cropped to the detected face on an IO thread and saved as a JPEG. Then, on the main
 * thread, it either opens the selfie result screen or reports the session code and path to the
 * SelfieView. The hosting context must implement KycView, and each pending crop is kept in
 * disposables.
 */
package unnamed

import android.content.Context

import com.alnotor.au10tix.sdk.algorithms.CropFace
import com.alnotor.au10tix.sdk.cameraVision.Au10tixCameraVision
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DetectionResult
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.Liveness2DetectionResults
import com.alnotor.au10tix.sdk.enums.Liveness2SessionResultCode
import com.alnotor.au10tix.sdk.image.ImageContainer
import com.alnotor.au10tix.sdk.image.jpeg.JpegImage

import java.util.concurrent.Callable

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import mobi.gartator.ui.accountverification.selfie.result.SelfieResultFragment

@Suppress("LocalVariableName")
class SelfieLivenessPresenter(
  context: Context
) : FeaturePresenter() {

  companion object {
    /**
     * Runs once when the class is first initialised, so the native library is loaded before any
     * instance exists.
     */
    init {
      System.loadLibrary("aunl")
    }

    const val DEFAULT_CODE = 0
  }

  val disposables: CompositeDisposable = CompositeDisposable()
  val view2: KycView

  init {
    this.context = context
    // Construction fails with a ClassCastException if the context is not a KycView.
    this.view2 = context as KycView
  }

  override fun onSessionStateChanged(sessionState: Boolean) {}

  var captureListener: Au10tixCameraVision.OnCaptureListener =
    object : Au10tixCameraVision.OnCaptureListener {
      override fun onCapture(detectionResult: DetectionResult) {
        val liveness2DetectionResults = detectionResult as Liveness2DetectionResults
        // The code is read on the callback thread so that the result branch below can use it after
        // the crop finishes.
        val sessionResultCode = liveness2DetectionResults.getSessionResultCode()

        // Crops the detected face out of the captured frame and stores it as a JPEG
        val cropTask: Callable<String?> = Callable<String?> {
          val presenterContext = this@SelfieLivenessPresenter.context
          val containerFromJpeg = ImageContainer.getContainerFromJpeg(liveness2DetectionResults.getLivenessDetectionResults().getFaceDetectionResult().getJpegImage())
          val container = CropFace(containerFromJpeg).crop(liveness2DetectionResults.getLivenessDetectionResults().getFaceDetectionResult().getQuadrangle())
          val jpegPhoto: JpegImage = ImageContainer.getJpegPhoto(container)
          // Both image containers are released once the JPEG photo has been extracted, before it
          // is saved.
          containerFromJpeg.release()
          container.release()
          var path: String? = ImageUtils.saveJpegImage(presenterContext, jpegPhoto)
          // A null save result becomes an empty path, which sends the result to the else branch
          // below.
          path ?: ""
        }

        val disposable = Single.fromCallable(cropTask)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(Consumer<Any?> { objectValue ->
              val imagePath = objectValue as String
              // The result screen opens only for a non-empty path with a PASS code; any other
              // code, or a missing image, goes to SelfieView.onSessionResult with the code and
              // path.
              if (imagePath.isNotEmpty() && sessionResultCode === Liveness2SessionResultCode.Liveness2SessionResultPASS) {
                view2.replaceFragment("kyc_confirm_selfie_600", SelfieResultFragment.newInstance(false, imagePath, ""), true)
              } else {
                (view as SelfieView).onSessionResult(sessionResultCode, imagePath)
              }
            }, ErrorLogger)
        disposables.add(disposable)
      }
    }
}
