/*
 * Abstract base for overlay processors that take frames through process and draw them onto the
 * given SurfaceView, with subclasses setting mGraphicDrawer and implementing start, stop and
 * release.
 */
package com.alnotor.au10tix.sdk.cameraVision.detectionProcessor;

import android.view.SurfaceView;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.graphicDrawer.GraphicDrawer;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;

@Keep
public abstract class DetectionProcessor {

    public GraphicDrawer mGraphicDrawer;
    public SurfaceView mSurfaceView;

    public DetectionProcessor(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    public abstract void process(Frame frame);

    public abstract void release();

    public abstract void start();

    public abstract void stop();
}
