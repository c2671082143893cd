/*
 * A processor that draws nothing: process drops every frame, and start clears the surface once to
 * transparent, which removes anything drawn there before.
 */
package com.alnotor.au10tix.sdk.cameraVision.detectionProcessor;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.SurfaceView;

import com.alnotor.au10tix.sdk.cameraVision.model.Frame;

public final class BlankDetectionProcessor extends DetectionProcessor {
    public BlankDetectionProcessor(SurfaceView surfaceView) {
        super(surfaceView);
    }

    @Override
    public final void process(Frame frame) {

    }

    @Override
    public final void start() {
        // lockCanvas can return null, for example before the surface exists, and then the clear is
        // skipped and nothing is posted.
        Canvas canvas = mSurfaceView.getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mSurfaceView.getHolder().unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void release() {
    }
}
