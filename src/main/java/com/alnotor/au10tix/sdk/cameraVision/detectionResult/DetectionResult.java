package com.alnotor.au10tix.sdk.cameraVision.detectionResult;

import androidx.annotation.Keep;

/**
 * DetectionResult super class, will be extended by supported algorithm result objects
 */
@Keep
public abstract class DetectionResult {

    /**
     * face detection result type
     */
    public static final int FACE_DETECTION_RESULT = 0;
    /**
     * document detection result type
     */
    public static final int DOCUMENT_DETECTION_RESULT = 1;

    /**
     * barcode detection result type
     */
    public static final int BARCODE_DETECTION_RESULT = 2;

    /**
     * liveness detection result type
     */
    public static final int LIVENESS_DETECTION_RESULT = 3;

    /**
     * liveness 2 detection result type
     */
    public static final int LIVENESS2_DETECTION_RESULT = 4;

    /**
     * detection result type getter
     *
     * @return detection result type
     */
    public abstract int getType();
}
