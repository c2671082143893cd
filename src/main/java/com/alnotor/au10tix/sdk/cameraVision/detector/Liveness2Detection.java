/*
 * Records the outcome of one liveness gesture check: result code, gesture, elapsed time and
 * whether the face stayed tracked. Duration is derived from the start and end times, and reading
 * the result code applies a limit of 5000 to it. clone copies the code, gesture, duration and
 * tracking flag, but not the start and end times.
 */
package com.alnotor.au10tix.sdk.cameraVision.detector;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.enums.GestureType;
import com.alnotor.au10tix.sdk.enums.Liveness2DetectorResultCode;

@Keep
public class Liveness2Detection {
    private final String TAG = "Liveness2Detection";
    /**
     * Starts true; only setFaceTrackingLost changes it, to false, and nothing in this class sets
     * it back.
     */
    private boolean faceTracked = true;

    @Keep
    public void setResultCode(Liveness2DetectorResultCode resultCode) {
        this.resultCode = resultCode;
    }

    private Liveness2DetectorResultCode resultCode;
    private GestureType gestureType;

    @Keep
    public long getDuration() {
        return duration;
    }

    private long duration;
    private long detectionStartTime;
    private long detectionEndTime;

    private Liveness2Detection(int resultCodeOrdinal, GestureType gestureType, long duration, boolean faceTracked) {
        this.resultCode = Liveness2DetectorResultCode.values()[resultCodeOrdinal];
        this.gestureType = gestureType;
        this.duration = duration;
        this.faceTracked = faceTracked;
    }

    @Keep
    public Liveness2Detection() {
    }

    @Keep
    public void setFaceTrackingLost() {
        faceTracked = false;
    }

    @Keep
    public boolean isFaceTracked() {
        return faceTracked;
    }

    @Keep
    public Liveness2Detection(Liveness2DetectorResultCode resultCode, GestureType gestureType, long duration) {
        this.resultCode = resultCode;
        this.gestureType = gestureType;
        this.duration = duration;
    }

    @Keep
    public static Liveness2Detection clone(Liveness2Detection liveness2Detection) {
        // getResultCode may replace the source's code with FAIL, so cloning can change the source
        // as well as the copy.
        return new Liveness2Detection(liveness2Detection.getResultCode(), liveness2Detection.getGestureType(), liveness2Detection.getDuration(), liveness2Detection.faceTracked);
    }

    @Keep
    public void setDetectionStartTime(long detectionStartTime) {
        this.detectionStartTime = detectionStartTime;
    }

    @Keep
    public void setDetectionEndTime(long detectionEndTime) {
        this.detectionEndTime = detectionEndTime;
        // Set the start time first: with start 1000 and end 7500, duration becomes 6500.
        this.duration = this.detectionEndTime - this.detectionStartTime;
    }

    @Keep
    public long getDetectionEndTime() {
        return detectionEndTime;
    }

    @Keep
    public long getDetectionStartTime() {
        return detectionStartTime;
    }

    @Keep
    public GestureType getGestureType() {
        return gestureType;
    }

    @Keep
    public void setGestureType(GestureType gestureType) {
        this.gestureType = gestureType;
    }

    @Keep
    public int getResultCode() {
        // The override is stored, not just returned, so a duration of 6500 turns the code into
        // FAIL for good. With the no-argument constructor and no setResultCode call, a duration up
        // to 5000 leaves resultCode null, and ordinal() then throws NullPointerException.
        if(this.duration > 5000)
            this.resultCode = Liveness2DetectorResultCode.Liveness2DetectorResultFAIL;


        return resultCode.ordinal();

    }
}
