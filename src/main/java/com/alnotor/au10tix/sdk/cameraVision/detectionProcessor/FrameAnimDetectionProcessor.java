/*
 * Animates a detection outline onto a SurfaceView. process hands each incoming frame to a
 * background DrawThread, which at most once every 20 ms moves the last drawn points toward the
 * newest frame and draws the result with a FrameDrawer. process does nothing until start has
 * created the thread. stop and release both end the loop, after which the thread clears the
 * surface once. mLock guards the pending frame shared between the caller's thread and the draw
 * thread.
 */
package com.alnotor.au10tix.sdk.cameraVision.detectionProcessor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.graphicDrawer.FrameDrawer;
import com.alnotor.au10tix.sdk.cameraVision.model.Frame;

import java.lang.ref.WeakReference;

@Keep
public class FrameAnimDetectionProcessor extends DetectionProcessor {

    /**
     * Shared by the processor and its inner thread, so setPendingFrame cannot replace pendingFrame
     * while run is checking or cloning it.
     */
    private final Object mLock = new Object();
    private final WeakReference<SurfaceView> surfaceViewWeakReference;
    private DrawThread mDrawThread;

    public FrameAnimDetectionProcessor(SurfaceView surfaceView) {
        super(surfaceView);
        surfaceViewWeakReference = new WeakReference<>(surfaceView);
        mGraphicDrawer = new FrameDrawer();
    }

    @Override
    public void process(Frame frame) {
        if (mDrawThread != null) {
            mDrawThread.setPendingFrame(frame);
        }
    }


    @Override
    public void release() {
        if (mDrawThread != null) {
            mDrawThread.setRunning(false);
            try {
                mDrawThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void start() {
        // If the view has already been collected, no thread is created and later process calls are
        // ignored.
        if (surfaceViewWeakReference.get() != null) {
            mDrawThread = new DrawThread(surfaceViewWeakReference.get().getHolder());
            mDrawThread.setRunning(true);
            mDrawThread.start();
        }
    }

    @Override
    public void stop() {
        if (mDrawThread != null) {
            mDrawThread.setRunning(false);
            try {
                mDrawThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final class DrawThread extends Thread {
        private final WeakReference<SurfaceHolder> holderRef;
        private volatile boolean running = false;
        private long lastDrawTime = System.currentTimeMillis();
        /**
         * Added to progress on every drawn step, so the allowed move per step grows: delta is the
         * width times progress, so a width of 1000 allows 2, 4 and then 6 px.
         */
        private final double stepSize = .002D;
        private double progress = 0D;

        private Frame pendingFrame;
        private Frame lastFrame;

        private DrawThread(SurfaceHolder surfaceHolder) {
            holderRef = new WeakReference<>(surfaceHolder);
        }

        // Moves "from" towards "to" by at most "value", without overshooting.
        private static int approach(int from, int to, int value) {
            final double diff = to - from;
            if (diff > 0D) {
                return Math.min(to, from + value);
            } else if (diff < 0D) {
                return Math.max(to, from - value);
            } else {
                return from;
            }
        }

        void setPendingFrame(Frame frame) {
            synchronized (mLock) {
                pendingFrame = frame;
            }
        }

        void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public final void interrupt() {
            super.interrupt();
            this.running = false;
        }

        @Override
        public final void run() {
            while (running) {
                final long now = System.currentTimeMillis();
                // This busy-polls the clock. lastDrawTime is updated before the pending check, so
                // a missing or unchanged target also waits a full 20 ms before the next check.
                if (now - lastDrawTime >= 20) {
                    lastDrawTime = now;

                    Frame frame;
                    synchronized (mLock) {
                        if (pendingFrame == null) {
                            continue;
                        }
                        if (lastFrame == null) {
                            // On the first pass, the starting frame is built from the pending
                            // frame's size, so the outline animates from there instead of
                            // appearing at once.
                            lastFrame = Frame.fromSize(pendingFrame.size);
                        }
                        // Once the drawn points reach the target, progress resets, so the next
                        // target starts with small steps again. Drawing is skipped and the last
                        // image stays on screen.
                        if (pendingFrame.equals(lastFrame)) {
                            progress = 0D;
                            continue;
                        }

                        // Later steps work on a clone taken under the lock, not on pendingFrame
                        // itself, which setPendingFrame may replace at any time.
                        frame = pendingFrame.clone();
                    }
                    final Canvas canvas = holderRef.get().lockCanvas(null);
                    if (canvas != null) {
                        if (lastFrame != null) {
                            final Frame approach = new Frame(frame.size);
                            final Frame.Point[] coords = approach.coords;

                            progress += stepSize;
                            // Each coordinate moves toward its target by at most delta, so all
                            // points move at the same capped speed and each stops when it arrives.
                            final int delta = (int) (approach.size.getWidth() * progress);
                            for (int i = 0; i < coords.length; i++) {
                                coords[i].x = approach(lastFrame.coords[i].x, frame.coords[i].x, delta);
                                coords[i].y = approach(lastFrame.coords[i].y, frame.coords[i].y, delta);
                            }

                            frame = approach;
                        }
                        // Kept so the next step continues from where this one ended.
                        lastFrame = frame;
                        synchronized (holderRef) {
                            mGraphicDrawer.draw(canvas, lastFrame);
                        }

                        holderRef.get().unlockCanvasAndPost(canvas);
                    }
                }
            }

            // Runs once after the loop ends, clearing the surface so no stale outline stays
            // visible.
            final Canvas canvas = holderRef.get().lockCanvas(null);
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                holderRef.get().unlockCanvasAndPost(canvas);
            }
        }
    }
}
