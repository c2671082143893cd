/*
 * Buffers camera frames and runs a multi-step liveness check on them in a background worker,
 * collecting one result per approach and handing the list to a listener. detect() throttles
 * incoming frames, converts them into image containers and queues them under mICListLock. The
 * LivenessRunnable thread created by start() takes frames from the head of the queue, calls
 * Liveness.Step for the current step, and once every step has passed calls Liveness.Final on the
 * kept images. Each finished or abandoned approach goes to onResult, which stops the worker after
 * MAX_APPROACH_COUNT entries and posts delivery to the main thread. onTimer can deliver early
 * instead, and both need start() to have run first.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.Liveness;
import com.alnotor.au10tix.sdk.cameraVision.detectionProcessor.DetectionProcessor;
import com.alnotor.au10tix.sdk.cameraVision.model.FrameData;
import com.alnotor.au10tix.sdk.cameraVision.model.ImageData;
import com.alnotor.au10tix.sdk.image.ImageContainer;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LivenessDetector extends Detector {

    public LivenessConfig mConfig = new LivenessConfig();
    private Thread mThread;
    private LivenessRunnable mLivenessRunnable;
    /**
     * Queue of (capture time in ms, image) pairs that detect fills and the worker drains from the
     * head. Every access goes through mICListLock, and whoever removes an entry must release its
     * container.
     */
    private ArrayList<Pair<Long, LivenessDetection.Image>> mIList = new ArrayList<>();
    /**
     * Cap on queued frames, set to the sum of MAX_STEP_TRY_COUNT; with the default {5, 5} it is
     * 10. detect drops frames once the queue holds this many.
     */
    private int m_maxICListSize = 0;
    private final Object mICListLock = new Object();
    /**
     * Time the last frame was accepted, used by checkTimeout. It starts at construction time, so
     * frames arriving within MIN_STEP_INTERVAL of construction are dropped.
     */
    private long mLastTime = System.currentTimeMillis();
    private OnLivenessDetectedListener mOnLivenessDetectedListener;
    private boolean started = false;
    /**
     * One entry per approach, null for an approach that used up its tries; this same list object
     * is what the listener receives.
     */
    private ArrayList<LivenessDetection> mDetections = new ArrayList<>();

    @Keep
    public LivenessDetector(DetectionProcessor detectionProcessor, LivenessConfig config) {
        super(detectionProcessor);
        if (config != null)
            mConfig = config;

        // The cap is computed once here, so later changes to mConfig.MAX_STEP_TRY_COUNT do not
        // move it.
        for (int i : mConfig.MAX_STEP_TRY_COUNT)
            m_maxICListSize += i;

    }

    private boolean checkMemory() {
        return true;
    }

    private boolean checkTimeout() {
        return (System.currentTimeMillis() - mLastTime >= mConfig.MIN_STEP_INTERVAL);
    }

    private void clearICList() {
        synchronized (mICListLock) {

            for (Pair<Long, LivenessDetection.Image> pair : mIList) {
                pair.second.container.release();
            }

            mIList.clear();
        }
    }

    /**
     * Adds one entry per approach, with null for an approach that ran out of tries. Only the call
     * that brings the list to exactly MAX_APPROACH_COUNT stops the worker; it and any call made
     * after the worker was told to stop return true.
     */
    private synchronized boolean onResult(Liveness.Result livenessResult, LivenessDetection.Image[] images) {
        // Once the worker has been told to stop, incoming images are no longer kept, so they are
        // released here; returning true makes run() exit.
        if (mLivenessRunnable.toStop) {
            if (images != null)
                for (LivenessDetection.Image image : images)
                    image.container.release();
            return true;
        }
        if (livenessResult != null)
            mDetections.add(new LivenessDetection(livenessResult, images));
        else
            mDetections.add(null);

        // With MAX_APPROACH_COUNT 5, the first four calls return false and the worker keeps going.
        // The fifth call falls through and stops the worker.
        if (mDetections.size() != mConfig.MAX_APPROACH_COUNT)
            return false;

        if (mOnLivenessDetectedListener != null)
            mOnLivenessDetectedListener.onProcessing();
        // Set before posting, so the worker loop and any later onResult or onTimer call stop at
        // once rather than waiting for the main-thread task.
        mLivenessRunnable.toStop = true;

        // onProcessing above runs on the worker thread, while the queue cleanup and
        // onLivenessDetected run later on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {

            if (mThread != null)
                mThread.interrupt();

            synchronized (mICListLock) {

                for (Pair<Long, LivenessDetection.Image> pair : mIList) {
                    pair.second.container.release();
                }

                mIList.clear();

            }


            if (mOnLivenessDetectedListener != null)
                mOnLivenessDetectedListener.onLivenessDetected(mDetections);
        });
        return true;

    }

    /**
     * The worker's run() loop calls clear() on exit, which releases the images it holds for an
     * unfinished approach. Nulling mThread makes a pending posted task skip its interrupt.
     */
    private void stopLivenessRunnable() {

        if (mLivenessRunnable != null)
            mLivenessRunnable.toStop = true;

        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }

    }

    @Keep
    @Override
    public void detect(FrameData frameData) {

        detect(frameData.getImageData());

    }//detect

    @Keep
    @Override
    public void detect(ImageData imageData) {



        // A full queue drops the frame before the throttle timestamp is updated.
        synchronized (mICListLock) {

            if (mIList.size() >= m_maxICListSize)
                return;

        }


        // Frames closer than MIN_STEP_INTERVAL (100 ms by default) to the last accepted frame are
        // skipped.
        if (!checkTimeout())
            return;

        mLastTime = System.currentTimeMillis();


        if (!checkMemory())
            return;


        // The queue entry becomes the owner of this native container.
        ImageContainer container = ImageContainer.getContainerFromNV21(imageData.size.getWidth(), imageData.size.getHeight(), imageData.data);

        synchronized (mICListLock) {
            // The worker compares these timestamps between successive steps against
            // MAX_STEP_INTERVAL.
            mIList.add(new Pair<>(System.currentTimeMillis(), new LivenessDetection.Image(container, imageData.isMirrored, imageData.rotation)));
        }

    }//detect

    @Keep
    public boolean isStarted() {
        return started;
    }

    @Keep
    public synchronized void onTimer() {
        // Needs start() to have run first. Delivers whatever detections exist so far, possibly
        // fewer than MAX_APPROACH_COUNT, on the calling thread, unless they were already delivered.
        if (mDetections.size() >= mConfig.MAX_APPROACH_COUNT)
            return;
        // onTimer and onResult are both synchronized, so once this flag is set any later onResult
        // returns early and cannot add to mDetections during delivery.
        mLivenessRunnable.toStop = true;
        if (mThread != null)
            mThread.interrupt();

        if (mOnLivenessDetectedListener != null)
            mOnLivenessDetectedListener.onProcessing();

        synchronized (mICListLock) {

            for (Pair<Long, LivenessDetection.Image> pair : mIList) {
                pair.second.container.release();
            }

            mIList.clear();

        }

        if (mOnLivenessDetectedListener != null)
            mOnLivenessDetectedListener.onLivenessDetected(mDetections);
    }

    @Keep
    @Override
    public void release() {
        super.release();

        stopLivenessRunnable();
        clearICList();
    }

    public void setOnLivenessDetectedListener(OnLivenessDetectedListener detectionListener) {
        this.mOnLivenessDetectedListener = detectionListener;
    }

    @Keep
    @Override
    public void start() {
        super.start();
        started = true;
        // A fresh runnable per start, so its step and try counters begin at zero.
        mLivenessRunnable = new LivenessRunnable();
        mThread = new Thread(mLivenessRunnable);
        mThread.start();
    }

    @Keep
    @Override
    public void stop() {
        super.stop();

        stopLivenessRunnable();
        clearICList();

        // Only stop() releases and drops the processor; release() leaves it to the base class.
        if (mDetectionProcessor != null)
            mDetectionProcessor.release();
        mDetectionProcessor = null;
    }

    @Keep
    public static class LivenessConfig {

        public long MIN_STEP_INTERVAL = 100;
        public long MAX_STEP_INTERVAL = 300;
        public int MAX_TRY_COUNT = 3;
        public int MAX_APPROACH_COUNT = 5;
        public int[] MAX_STEP_TRY_COUNT = {5, 5};
        public int MAX_STEP_COUNT = 2;

        @Keep
        public LivenessConfig(){}

        public LivenessConfig(long minInterval,
                              long maxInterval,
                              int maxTC,
                              int maxAC,
                              int[] maxSTC,
                              int maxSC){

        // There must be one try cap per step, so the array length has to equal the step count; a
        // null array throws NullPointerException here.
        if (maxSTC.length != maxSC)
            throw new RuntimeException("Invalid maxStepTryCount.");

        MIN_STEP_INTERVAL = minInterval;
        MAX_STEP_INTERVAL = maxInterval;
        MAX_TRY_COUNT = maxTC;
        MAX_APPROACH_COUNT = maxAC;
        MAX_STEP_TRY_COUNT = maxSTC;
        MAX_STEP_COUNT = maxSC;

        }

    }//LivenessConfig

    /**
     * Worker state for the approach in progress; the shown code touches everything except toStop
     * only from the worker thread.
     */
    public class LivenessRunnable implements Runnable {

        public volatile boolean toStop = false;
        private int mStep = 0;
        private int[] mStepTryCount = new int[mConfig.MAX_STEP_COUNT];
        private int mTryCount = 0;
        public long mLastTime = 0;
        /**
         * Images from successful steps, in step order. They are owned here until handed to
         * onResult or released by clear().
         */
        private ArrayList<LivenessDetection.Image> mList = new ArrayList<>();

        private LivenessRunnable() {}

        @Keep
        private void clear() {

            for (int i = 0; i < mStepTryCount.length; i++) {
                mStepTryCount[i] = 0;
            }//for i

            mStep = 0;
            mLastTime = 0;

            for (LivenessDetection.Image image : mList) {
                image.container.release();
            }

            mList.clear();

        }//clear

        @Keep
        private boolean process() {

            if (checkOverStepTryCount()) {
                return false;
            }

            Pair<Long, LivenessDetection.Image> data = null;

            synchronized (mICListLock) {

                if (mIList.isEmpty() == false) {
                    data = mIList.get(0);
                    mIList.remove(0);
                }

            }

            if (data == null) {
                return true;
            }

            // With MAX_STEP_INTERVAL 300, suppose step 0 passed on a frame at t=1000. A next frame
            // at 1400 (400 > 300) abandons the approach, while one at 1300 is accepted.
            if (checkOverTime(mLastTime, data.first)) {
                data.second.container.release();
                return false;
            }

            Liveness.Result livenessResult = stepping(data.first, data.second);

            if (livenessResult != null) {
                Log.e("LIVENESS_DETECTOR", "FINAL RESULT");
                // onResult either keeps these images in a LivenessDetection or releases them.
                // mList is cleared first, so clear() does not release them a second time.
                onResult(livenessResult,mList.toArray(new LivenessDetection.Image[0]));
                mList.clear();
                clear();

                return true;
            }

            return true;

        }//process

        @Keep
        private Liveness.Result stepping(long currentTime, LivenessDetection.Image data) {

            Log.e("LIVENESS_DETECTOR", "STEP");

            Liveness.Result result = null;
            Liveness liveness = new Liveness();

            int step_status = liveness.Step(data.container, mStep);

            try {
                // Counts every Step call for the current step, pass or fail; any exception, such
                // as an index past the array's end, is ignored.
                mStepTryCount[mStep] += 1;
            } catch (Exception e) {
            }

            if (step_status == 0) {

                mList.add(data);
                // Start time for the MAX_STEP_INTERVAL check on the next step.
                mLastTime = currentTime;

                mStep += 1;
                if (mStep == mConfig.MAX_STEP_COUNT) {

                    ImageContainer[] containers = new ImageContainer[mList.size()];

                    for (LivenessDetection.Image image : mList) {
                        containers[mList.indexOf(image)] = image.container;
                    }

                    result = new Liveness().Final(containers);

                }


            } else {
                data.container.release();
            }


            return result;

        }//stepping

        @Keep
        private boolean checkOverStepTryCount() {

            try {

                if (mStepTryCount[mStep] > mConfig.MAX_STEP_TRY_COUNT[mStep])
                    return true;

            } catch (Exception e) {
                return true;
            }

            return false;

        }//checkOverStepTryCount

        @Keep
        private boolean checkOverTime(long last, long current) {

            //if this is first time (mStep = 0), we won't check
            if (mStep > 0) {

                if ((current - last) > mConfig.MAX_STEP_INTERVAL) {
                    //over time -> retry
                    return true;
                }

            }

            return false;

        }//checkOverTime

        @Override
        public void run() {


            while (!toStop && !Thread.currentThread().interrupted()) {

                // After MAX_TRY_COUNT failed tries (default 3), the approach is recorded as a null
                // entry and the try counter starts over for the next approach.
                if (mTryCount >= mConfig.MAX_TRY_COUNT) {
                    Log.e("LIVENESS_DETECTOR", "OVER_TRY_COUNT");
                    mTryCount = 0;
                    clear();
                    // True means enough approaches are in or the worker was stopped. clear()
                    // already ran just above, so returning here skips nothing.
                    if(onResult(null, null))
                        return;

                }

                // mTryCount grows only on failures and is not reset after a successful approach,
                // so failures add up across approaches until a null entry is recorded.
                if (!process()) {
                    clear();
                    mTryCount++;
                }

            }

            // Releases images still held for an unfinished approach when the loop ends.
            clear();

        }//run

    }//LivenessRunnable

    /**
     * onProcessing is always called just before onLivenessDetected. From onResult the two run on
     * the worker and main threads; from onTimer both run on the caller's thread.
     */
    public interface OnLivenessDetectedListener {
        void onLivenessDetected(List<LivenessDetection> detections);

        void onProcessing();
    }
}//LivenessDetector
