package com.alnotor.au10tix.sdk.cameraVision.detectionResult;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.FindBarcode;

/**
 * Class which holds results {@link FindBarcode.Result}
 */
@Keep
public class BarcodeDetectionResult extends DetectionResult {

    private FindBarcode.Result[] results;

    /**
     * Barcode detection results constructor
     *
     * @param results detection
     */
    public BarcodeDetectionResult(FindBarcode.Result[] results) {
        // Stored as given, null included, so getResults may return null.
        this.results = results;
    }

    /**
     * Get the detections
     *
     * @return detections found, can return null.
     */
    public FindBarcode.Result[] getResults() {
        return results;
    }

    @Override
    public int getType() {
        // Literal 2 must stay equal to DetectionResult.BARCODE_DETECTION_RESULT so callers
        // branching on the type constants recognise barcode results.
        return 2;
    }
}
