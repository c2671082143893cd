/*
 * Stands in for a real detector. Each ImageData frame yields a random quadrilateral inside the
 * frame bounds, which is rotated by the frame's rotation and passed to the processor. The frame is
 * then reported to the listener, and the calling thread sleeps for 200 to 299 ms. FrameData input
 * is ignored.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import android.util.Size;

import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.DetectionProcessor;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;
import com.alnotor.au10tix.sdk.cameraVision.model.ImageData;

public class TestDetector extends Detector {

    public interface OnTestDetectedListener{
        void onTestDetected(ImageData imageData);
    }

    private OnTestDetectedListener onTestDetectedListener;

    public TestDetector(DetectionProcessor detectionProcessor) {
        super(detectionProcessor);
    }

    @Override
    public void detect(FrameData data) {

    }//detect

    @Override
    public void detect(ImageData data) {

        Frame frame = generateFrame(data.size);

        if(mDetectionProcessor != null)
            mDetectionProcessor.process(frame.rotate(true, data.rotation));

        if(onTestDetectedListener != null)
            onTestDetectedListener.onTestDetected(data);

        try {
            // Math.random() * 100 truncates to 0..99, so the sleep is 200 to 299 ms and blocks
            // whichever thread called detect.
            Thread.sleep((int)(Math.random() * 100) + 200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }//detect

    /**
     * Returns a value in [start, max), or exactly start when start equals max.
     */
    private int random(int start, int max){
        return (int)(Math.random() * (max - start) + start);
    }

    /**
     * Points 1 and 2 get x at least the larger x of points 0 and 3, and points 3 and 2 get y at
     * least the larger y of points 0 and 1. With y growing downward, the corners run top-left,
     * top-right, bottom-right, bottom-left.
     */
    private Frame generateFrame(Size size){

        Frame frame = new Frame(size);

        Frame.Point coords[] = frame.coords;

        int max_w = size.getWidth();
        int max_h = size.getHeight();

        coords[0].x = random(0, max_w);
        coords[3].x = random(0, max_w);

        coords[1].x = random(Math.max(coords[0].x, coords[3].x), max_w);
        coords[2].x = random(Math.max(coords[0].x, coords[3].x), max_w);

        coords[0].y = random(0, max_h);
        coords[1].y = random(0, max_h);

        coords[3].y = random(Math.max(coords[0].y, coords[1].y), max_h);
        coords[2].y = random(Math.max(coords[0].y, coords[1].y), max_h);

        return frame;

    }//generateFrame

}//TestDetector
