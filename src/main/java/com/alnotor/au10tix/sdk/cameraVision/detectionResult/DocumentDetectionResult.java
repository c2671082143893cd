package com.alnotor.au10tix.sdk.cameraVision.detectionResult;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.Quadrangle;
import com.alnotor.au10tix.sdk.image.jpeg.JpegImage;

/**
 * Class which holds results for face & document quadrangle and image
 */
@Keep
public class DocumentDetectionResult extends FaceDetectionResult {

    /**
     * Document detection results constructor
     *
     * @param jpegImage  detected
     * @param quadrangle detected
     */
    public DocumentDetectionResult(JpegImage jpegImage, Quadrangle quadrangle) {
        super(jpegImage, quadrangle);
    }

    @Override
    public int getType() {
        // Overrides the face type so a document result is not reported as a face result, although
        // it stores the same image and quadrangle.
        return DOCUMENT_DETECTION_RESULT;
    }
}
