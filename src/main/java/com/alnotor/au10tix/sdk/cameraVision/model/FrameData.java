/*
 * Extends ImageData with a weak reference to the Play services vision Frame, so holding this
 * object does not keep that frame alive. getVisionFrame returns null after collection or
 * clearVisionFrame.
 */
package com.alnotor.au10tix.sdk.cameraVision.model;

import android.util.Size;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

@Keep public class FrameData
        extends ImageData {
    public final WeakReference<com.google.android.gms.vision.Frame> frameWeakReference;

    @Keep public FrameData(byte[] data, Size size, int rotation, boolean isMirrored, com.google.android.gms.vision.Frame frame) {
        super(data, size, rotation, isMirrored);
        frameWeakReference = new WeakReference<>(frame);
    }

    @Keep public void clearVisionFrame() {
        frameWeakReference.clear();
    }

    /**
     * The copy shares the same byte array and drops the vision frame reference.
     */
    @Keep public ImageData getImageData() {
        return new ImageData(data, size, rotation, isMirrored);
    }

    @Keep public com.google.android.gms.vision.Frame getVisionFrame() {
        return frameWeakReference.get();
    }
}
