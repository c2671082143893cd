/*
 * Abstract base for a camera source. Subclasses implement starting, stopping and releasing the
 * camera, attaching detectors, and changing flash, focus and exposure lock. The base keeps the
 * facing, the requested preview size and the current modes in public fields, which its getters and
 * setters read and write directly. The setters here only store values, so when a change takes
 * effect is up to each subclass.
 */
package com.alnotor.au10tix.sdk.cameraVision.cameraSource;

import android.util.Size;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.detector.Detector;

import java.io.IOException;
import java.util.List;

@Keep
public abstract class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;
    /**
     * Stays null until a subclass assigns it, and getPreviewSize returns it as is.
     */
    public Size mPreviewSize;
    public int mFacing = CAMERA_FACING_BACK;
    /**
     * The default request is 1024 by 768, and the setters below replace each side separately with
     * no range check.
     */
    public int mRequestedPreviewWidth = 1024;
    public int mRequestedPreviewHeight = 768;
    public String mFocusMode = null;
    public String mFlashMode = null;

    public abstract void addDetector(Detector detector);

    public int getCameraFacing() {
        return mFacing;
    }

    public void setCameraFacing(int facing) {
        mFacing = facing;
    }

    public abstract boolean getExposureLock();

    public abstract void setDetector(Detector detector);

    public abstract void setDetectors(List<Detector> detectors);

    public abstract boolean setExposureLock(boolean exposureLock);

    public String getFlashMode() {
        return this.mFlashMode;
    }

    public abstract boolean setFlashMode(String flashMode);

    public String getFocusMode() {
        return mFocusMode;
    }

    public abstract boolean setFocusMode(String focusMode);

    public abstract CameraSource start() throws IOException;

    public abstract CameraSource start(Object surfaceHolder) throws IOException;

    public abstract void stop();

    public abstract void release();

    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public void setRequestedPreviewHeight(int mRequestedPreviewHeight) {
        this.mRequestedPreviewHeight = mRequestedPreviewHeight;
    }

    public void setRequestedPreviewWidth(int mRequestedPreviewWidth) {
        this.mRequestedPreviewWidth = mRequestedPreviewWidth;
    }
}
