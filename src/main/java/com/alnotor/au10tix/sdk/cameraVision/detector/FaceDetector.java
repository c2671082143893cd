/*
 * Looks for a face in each camera frame, reports it to an optional listener, and forwards a frame
 * outline to the detection processor. The NV21 bytes become an image container that the face
 * search reads, and the resulting quadrangle is turned into a frame rotated and mirrored like the
 * camera image. Whenever a listener is set, it receives the container inside a Detection and this
 * class does not release it. Without a listener, the container is released here.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import android.util.Log;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.Dot;
import com.alnotor.au10tix.sdk.algorithms.FindFace;
import com.alnotor.au10tix.sdk.algorithms.Quadrangle;
import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.DetectionProcessor;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;
import com.alnotor.au10tix.sdk.cameraVision.model.ImageData;
import com.alnotor.au10tix.sdk.image.ImageContainer;

@Keep
public class FaceDetector extends Detector {

    private OnFaceDetectedListener onFaceDetectedListener;

    @Keep
    public FaceDetector(DetectionProcessor mDetectionProcessor) {
        super(mDetectionProcessor);
    }

    /**
     * @param data FrameData
     */
    @Keep
    public void detect(FrameData data) {
        detect(data.getImageData());
    }

    @Keep
    public void detect(ImageData data) {
        ImageContainer imageContainer = ImageContainer.getContainerFromNV21(data.size.getWidth(), data.size.getHeight(), data.data);
        FindFace findFace = new FindFace(imageContainer);
        FindFace.Result result = findFace.find();
        // Full-image frame, used as the outline when no face is found or when the face frame
        // cannot be built.
        Frame frame = Frame.fromSize(data.size).rotate(data.isMirrored, data.rotation);
        if (!result.isOk()) {
            if (onFaceDetectedListener != null) {
                // Even with no face the listener still gets a Detection, whose quadrangle spans
                // the whole image. For a 640x480 image the corners are (0,0), (640,0), (640,480)
                // and (0,480).
                Quadrangle q = new Quadrangle(new Dot(0.0, 0.0), new Dot(data.size.getWidth(), 0.0), new Dot(data.size.getWidth(), data.size.getHeight()), new Dot(0.0, data.size.getHeight()));
                onFaceDetectedListener.onFaceDetected(new Detection(imageContainer, q, data.size, data.rotation, data.isMirrored));
            } else {
                imageContainer.release();
            }
            detectionProcess(frame);
            return;
        }
        Log.d("FACE DETECTOR", "FACE FOUND");
        Quadrangle quadrangle = result.getQuadrangle();
        if (onFaceDetectedListener != null) {
            // Sent before onFaceDetected, so the listener gets the raw face quadrangle ahead of
            // the Detection.
            onFaceDetectedListener.onCurrentFaceQuadrangle(quadrangle);
        }
        try {
            frame = Frame.fromQuadrangle(quadrangle, data.size);
            frame.rotate(data.isMirrored, data.rotation);
        } catch (NullPointerException e) {

            // The finally block runs after this call, so on this path the processor sees the
            // full-size frame before the listener gets the Detection. On success the order is
            // reversed.
            detectionProcess(Frame.fromSize(data.size).rotate(data.isMirrored, data.rotation));
            return;
        } finally {
            if (onFaceDetectedListener != null) {
                onFaceDetectedListener.onFaceDetected(new Detection(imageContainer, quadrangle, data.size, data.rotation, data.isMirrored));
            } else {
                imageContainer.release();
            }
        }

        detectionProcess(frame);
    }

    /**
     * Interface to object which hold reference on data.imageContainer can be notified about face detection event
     */
    @Keep
    public void setOnFaceDetectedListener(OnFaceDetectedListener onFaceDetectedListener) {
        this.onFaceDetectedListener = onFaceDetectedListener;
    }


    public interface OnFaceDetectedListener {
        /**
         * @param detectionInfo detectionInfo caller should notify data.imageContainer when it is no longer needed
         */
        void onFaceDetected(Detection detectionInfo);

        /**
         * @param quadrangle quadrangle of the face found in the current frame
         */
        void onCurrentFaceQuadrangle(Quadrangle quadrangle);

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

}
