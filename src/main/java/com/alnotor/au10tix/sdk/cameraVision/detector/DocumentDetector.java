/*
 * Finds the four corners of a document in a camera frame, hands the image to a listener, and
 * forwards an outline frame to the detection processor. detect(FrameData) unwraps to
 * detect(ImageData), which runs the corner search on an NV21 container. It converts the quadrangle
 * into a frame rotated and mirrored like the camera image and calls detectionProcess with it. If
 * building that frame throws NullPointerException, a frame covering the whole image goes to the
 * processor instead.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.FindCorners;
import com.alnotor.au10tix.sdk.algorithms.Quadrangle;
import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.DetectionProcessor;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;
import com.alnotor.au10tix.sdk.cameraVision.model.ImageData;
import com.alnotor.au10tix.sdk.image.ImageContainer;

/**
 * Document corners detector
 */
@Keep
public class DocumentDetector extends Detector {


    private OnDocumentDetectedListener onDocumentDetectedListener;

    /**
     * @param mDetectionProcessor Detection processor that does something with detection result
     */
    @Keep
    public DocumentDetector(DetectionProcessor mDetectionProcessor) {
        super(mDetectionProcessor);
    }

    /**
     * @param data FrameData
     */
    @Keep
    public void detect(FrameData data) {
        detect(data.getImageData());
    }

    /**
     * Interface to object which hold reference on data.imageContainer can be notified about document detection event
     */
    @Keep
    public void setOnDocumentDetectedListener(OnDocumentDetectedListener onDocumentDetectedListener) {
        this.onDocumentDetectedListener = onDocumentDetectedListener;
    }


    @Keep
    public void detect(ImageData data) {
        /**
         * Declaring local frame;
         * It is frame which will be used in detection processor
         */
        Frame frame;
        ImageContainer imageContainer = ImageContainer.getContainerFromNV21(data.size.getWidth(), data.size.getHeight(), data.data);
        FindCorners findCorners = new FindCorners(imageContainer);
        FindCorners.Result result = findCorners.find();
        Frame.fromSize(data.size).rotate(data.isMirrored, data.rotation);
        Quadrangle quadrangle = result.getQuadrangle();

        // Records whether the catch block already freed the container, so the finally block
        // neither frees it twice nor hands a freed container to the listener.
        boolean containerReleased = false;
        try {
            frame = Frame.fromQuadrangle(quadrangle, data.size);
            frame.rotate(data.isMirrored, data.rotation);
        } catch (NullPointerException e) {
            // On this path the listener is told nothing. The container is freed here, and the
            // processor gets the full-size frame instead, for example a 640x480 frame rotated by
            // data.rotation.
            imageContainer.release();
            containerReleased = true;
            detectionProcess(Frame.fromSize(data.size).rotate(data.isMirrored, data.rotation));
            return;
        } finally {
            // On success the finally block runs before detectionProcess, so the listener receives
            // the Detection first. From then on the listener owns the container, and this method
            // no longer releases it.
            if (!containerReleased && onDocumentDetectedListener != null) {
                onDocumentDetectedListener.onDocumentDetected(new Detection(imageContainer, quadrangle, data.size, data.rotation, data.isMirrored));
            } else if (!containerReleased) {
                imageContainer.release();
            }
        }
        detectionProcess(frame);

    }


    @Override
    public void detectionProcess(Frame frame) {
        super.detectionProcess(frame);
    }

    @Override
    public void start() {
        super.start();
    }

    @Keep
    @Override
    public void stop() {
        super.stop();
    }

    @Keep
    @Override
    public void release() {
        super.release();
    }

    @Keep
    public interface OnDocumentDetectedListener {
        /**
         * @param detectionInfo detectionInfo caller should notify data.imageContainer when it is no longer needed
         */
        void onDocumentDetected(Detection detectionInfo);
    }


}
