/*
 * Detector that ignores every frame it is given, while the base class still holds the processor
 * passed in.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.DetectionProcessor;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;
import com.alnotor.au10tix.sdk.cameraVision.model.ImageData;

@Keep
public class NoDetector extends Detector {

    @Keep
    public NoDetector(DetectionProcessor detectionProcessor) {
        super(detectionProcessor);
    }

    @Keep
    @Override
    public void detect(FrameData frameData) {

    }

    @Keep
    @Override
    public void detect(ImageData imageData) {

    }

}//NoDetector
