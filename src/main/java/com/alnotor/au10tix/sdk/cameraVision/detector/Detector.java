/*
 * Base for the camera detectors. Subclasses supply the two detect overloads, while start, stop,
 * release and detectionProcess forward to a shared detection processor. A null processor is
 * allowed; each of those calls then does nothing, and results still reach the subclasses'
 * listeners.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.DetectionProcessor;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;
import com.alnotor.au10tix.sdk.cameraVision.model.ImageData;

@Keep
public abstract class Detector {

    public DetectionProcessor mDetectionProcessor;

    public Detector(DetectionProcessor mDetectionProcessor) {
        this.mDetectionProcessor = mDetectionProcessor;
    }

    public abstract void detect(ImageData data);

    public abstract void detect(FrameData data);

    public void start() {
        if (mDetectionProcessor != null) mDetectionProcessor.start();

    }

    public void stop() {
        if (mDetectionProcessor != null) mDetectionProcessor.stop();
    }

    public void release() {
        if (mDetectionProcessor != null) mDetectionProcessor.release();
    }

    /**
     * The document and face detectors call this with the outline frame once they know whether a
     * shape was found.
     */
    public void detectionProcess(Frame frame) {
        if (mDetectionProcessor != null) {
            mDetectionProcessor.process(frame);
        }
    }

}
