/*
 * Samples camera frames at most once per period and reports an image-quality result to a listener.
 * detect(ImageData) converts the NV21 frame into a container, runs ImageQuality on it, releases
 * the container and passes the result on the calling thread; FrameData input is ignored. No
 * processor is given to the base class.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.ImageQuality;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;
import com.alnotor.au10tix.sdk.cameraVision.model.ImageData;
import com.alnotor.au10tix.sdk.image.ImageContainer;

@Keep
public class QualityDetector extends Detector {

    @Keep
    public interface OnQualityDetectedListener {
        void onQualityDetected(ImageQuality.Result result);
    }//OnQualityDetectedListener

    private long lastTime = 0;
    private long period = 300;
    private OnQualityDetectedListener onQualityDetectedListener;

    @Keep
    public QualityDetector() {
        super(null);
    }

    @Keep
    @Override
    public void detect(FrameData frameData) {

    }

    @Keep
    @Override
    public void detect(ImageData imageData) {

        long currentTime = System.currentTimeMillis();

        // lastTime starts at 0, so the first frame always passes. With period 300, after a frame
        // at t=1000 a frame at 1300 is skipped (300 <= 300) and one at 1301 is taken.
        if (currentTime - lastTime <= period)
            return;

        lastTime = currentTime;

        ImageContainer imageContainer = ImageContainer.getContainerFromNV21(imageData.size.getWidth(), imageData.size.getHeight(), imageData.data);

        ImageQuality.Result result = new ImageQuality(imageContainer).getQuality(13, false);

        // The container is released before the callback, since only the result object is passed
        // on.
        imageContainer.release();

        if (onQualityDetectedListener != null)
            onQualityDetectedListener.onQualityDetected(result);

    }//detect

    @Keep
    public void setOnQualityDetectedListener(OnQualityDetectedListener qualityDetectedListener) {
        onQualityDetectedListener = qualityDetectedListener;
    }//setOnQualityDetectedListener

    @Keep
    public void setPeriod(long period){
        this.period = period;
    }

}//QualityDetector
