/*
 * Handles a finished document capture from the camera-vision library. It crops the captured JPEG
 * to the detected document quadrangle, turns the cropped photo into a string through the encoding
 * helper, and ends the owning activity with that string as its result. Each image container is
 * released as soon as the next stage has produced its own output from it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alnotor.au10tix.sdk.algorithms.Transform;
import com.alnotor.au10tix.sdk.cameraVision.Au10tixCameraVision;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DetectionResult;
import com.alnotor.au10tix.sdk.cameraVision.detectionResult.DocumentDetectionResult;
import com.alnotor.au10tix.sdk.image.ImageContainer;
import com.alnotor.au10tix.sdk.image.jpeg.JpegImage;

import mobi.gartator.ui.mybank.au10tix.Au10TixActivity;

public final class Au10tixCaptureListener implements Au10tixCameraVision.OnCaptureListener {
    /**
     * The activity that receives the result and is finished on every capture.
     */
    public final Au10TixActivity activity;

    @Override
    public final void onCapture(DetectionResult detectionResult) {
        Au10TixActivity activity = this.activity;
        // The cast assumes the library delivers a document detection; any other DetectionResult
        // subtype throws ClassCastException here.
        DocumentDetectionResult documentResult = (DocumentDetectionResult) detectionResult;
        ImageContainer container = new ImageContainer(documentResult.getJpegImage());
        // crop the captured document to its detected quadrangle
        Transform.Result transformResult = new Transform(container).transformByRectangle(documentResult.getQuadrangle());
        // The source container is released only after the transform has produced its result
        // container, which is read next.
        container.release();
        ImageContainer croppedContainer = transformResult.getResult();
        JpegImage jpegPhoto = ImageContainer.getJpegPhoto(croppedContainer);
        // Released after the JPEG has been taken out; the cropped container is not used again.
        croppedContainer.release();
        String result = Au10tixUtils.encodeImage(activity, jpegPhoto);
        // A null encoding finishes with RESULT_CANCELED. Success returns RESULT_OK with the
        // string under "au10tix_result".
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra("au10tix_result", result);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        // Finishing happens on both branches, so one capture always closes the screen, whether or
        // not encoding gave a string.
        activity.finish();
    }

    public Au10tixCaptureListener(Au10TixActivity elm) {
        this.activity = elm;
    }
}
