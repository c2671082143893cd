/*
 * Inflates the camera layout with a CameraSourcePreview and a transparent overlay SurfaceView, and
 * starts a shared CameraSource sized to the preview. Starting has two phases: startCameraSource
 * called before the preview has a measured size only sets mToStart, and the global layout listener
 * then records the size and stops and restarts the source. Because mToStart is never cleared,
 * every later change in preview size triggers another restart. The detection mode and the camera
 * source are static fields, so every instance shares them.
 */
package com.alnotor.au10tix.sdk.cameraVision;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.gartator.liquid.R;
import com.alnotor.au10tix.sdk.cameraVision.cameraSource.CameraSource;

@Keep
public class CameraVision extends FrameLayout {

    public static final int NO_DETECTION_MODE = -1;

    public static final int CAMERA_FACING_FRONT = 1;
    public static final int CAMERA_FACING_BACK = 0;
    public static final int FACE_DETECTION_MODE = 0;
    public static final int DOCUMENT_DETECTION_MODE = 1;
    public static final int BARCODE_DETECTION_MODE = 2;
    public static final int LIVENESS_DETECTION_MODE = 3;
    public static final int TEST_DETECTION_MODE = 4;
    public static final int LIVENESS2_DETECTION_MODE = 5;

    public static int mDetectionMode = NO_DETECTION_MODE;
    public CameraSourcePreview mCameraSourcePreview;
    public static CameraSource mCameraSource;
    public SurfaceView mGraphicOverlay;
    public TextView mTitle;
    public ImageButton mCapture;
    public ImageButton toggle;
    public boolean isStarted = false;
    private Size mCameraSourcePreviewSize = null;
    private ViewTreeObserver.OnGlobalLayoutListener viewTreeObserver;
    private WindowManager windowManager;

    // set when a start is requested before the preview size is known
    private volatile boolean mToStart = false;

    public CameraVision(Context context) {
        super(context);
        this.init(context);
    }

    public CameraVision(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.camera_vision, this, true);
        mCameraSourcePreview = (CameraSourcePreview) findViewById(R.id.cameraSourcePreview);
        mGraphicOverlay = (SurfaceView) findViewById(R.id.graphic_overlay);
        // A media-overlay surface is placed above the preview's surface, and the transparent pixel
        // format lets the preview show through where nothing is drawn.
        mGraphicOverlay.setZOrderMediaOverlay(true);
        mGraphicOverlay.getHolder().setFormat(PixelFormat.TRANSPARENT);

        //The LayoutListener is tasked with filling in the mCameraSourcePreviewSize and then starting the preview
        //so we check here whether we are waiting for the camera preview size and only then we start the prev.
        viewTreeObserver = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Size newSize = new Size(mCameraSourcePreview.getWidth(),
                        mCameraSourcePreview.getHeight());
                // Size implements equals by width and height, so an unchanged size, even 0x0, does
                // not restart the camera.
                if (mToStart && !newSize.equals(mCameraSourcePreviewSize)) {
                    mCameraSourcePreviewSize = newSize;
                    stop();
                    startCameraSource();
                }
            }
        };
        mCameraSourcePreview.getViewTreeObserver().addOnGlobalLayoutListener(viewTreeObserver);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing the listener stops layout callbacks from restarting the camera once the view
        // has left the window.
        mCameraSourcePreview.getViewTreeObserver().removeOnGlobalLayoutListener(viewTreeObserver);
        super.onDetachedFromWindow();
    }

    @Keep
    public void release() {
        isStarted = false;
        mCameraSourcePreview.release();
    }

    @Keep
    public void restart() {
        stop();
        start();
    }

    @Keep
    public void start() {
        startCameraSource();
    }

    @Keep
    public void startCameraSource() {

        // The size check comes before the source check, so a start requested with no source still
        // leaves mToStart set for the next layout.
        if (mCameraSourcePreviewSize == null) {
            mToStart = true;
            return;
        }

        if (mCameraSource == null) {
            return;
        }

        try {
            mCameraSource.setRequestedPreviewWidth(mCameraSourcePreviewSize.getWidth());
            mCameraSource.setRequestedPreviewHeight(mCameraSourcePreviewSize.getHeight());
            // Requesting layout makes CameraSourcePreview.onLayout run again and resize its
            // surface for the new preview size.
            mCameraSourcePreview.requestLayout();

            mCameraSourcePreview.start(mCameraSource);
            isStarted = true;
            // The buttons are not assigned in this class; if either is still null, the resulting
            // exception is caught below like any other start failure.
            toggle.setEnabled(true);
            mCapture.setEnabled(true);
        } catch (Exception e) {
            Log.e("ContentValues", "Unable to start camera source.", e);
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    @Keep
    public void stop() {
        mCameraSourcePreview.stop();
        isStarted = false;
    }
}
