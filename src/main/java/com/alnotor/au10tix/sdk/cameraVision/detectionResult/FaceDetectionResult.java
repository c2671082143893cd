package com.alnotor.au10tix.sdk.cameraVision.detectionResult;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.Quadrangle;
import com.alnotor.au10tix.sdk.image.jpeg.JpegImage;

/**
 * Class which holds results for face quadrangle and image
 */
@Keep
public class FaceDetectionResult extends DetectionResult {

    /**
     * Both are stored as passed and may be null. DocumentDetectionResult reuses them and overrides
     * only getType.
     */
    private JpegImage jpegImage;
    private Quadrangle quadrangle;

    /**
     * Face detection results constructor
     *
     * @param jpegImage  detected
     * @param quadrangle detected
     */
    public FaceDetectionResult(JpegImage jpegImage, Quadrangle quadrangle) {
        this.jpegImage = jpegImage;
        this.quadrangle = quadrangle;
    }

    /**
     * Get the image
     *
     * @return image
     */
    public JpegImage getJpegImage() {
        return jpegImage;
    }

    /**
     * Get the quadrangle
     *
     * @return quadrangle
     */
    public Quadrangle getQuadrangle() {
        return quadrangle;
    }

    @Override
    public int getType() {
        // Subclasses that do not override this report themselves as face results.
        return FACE_DETECTION_RESULT;
    }
}
