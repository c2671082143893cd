/*
 * Hosts a single SurfaceView and starts a CameraSource on it only once two conditions meet: a
 * start was requested and the surface exists. start records the request, while surfaceCreated and
 * onLayout each retry, so whichever happens last actually starts the camera. Layout stretches the
 * surface to the full width and derives its height from the preview size's aspect ratio, swapping
 * the dimensions when the screen is not in portrait. release tears down the source, the surface
 * callback and the Surface.
 */
package com.alnotor.au10tix.sdk.cameraVision;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Process;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.cameraVision.cameraSource.CameraSource;

import java.io.IOException;

@Keep
public class CameraSourcePreview extends ViewGroup implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSourcePreview";

    private Context mContext;
    private SurfaceView mSurfaceView;
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;

    @Keep
    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mStartRequested = false;
        mSurfaceAvailable = false;

        mSurfaceView = new SurfaceView(getContext());
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView);
    }

    @Keep
    public void start(CameraSource cameraSource) throws IOException {
        // A null source stops the current one; the field is then cleared, so nothing is started.
        if (cameraSource == null) {
            stop();
        }

        mCameraSource = cameraSource;
        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    @Keep
    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
        removeView(mSurfaceView);
        mSurfaceView.getHolder().removeCallback(this);
        mSurfaceView.getHolder().getSurface().release();
    }

    @Keep
    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    @Keep
    private void startIfReady() throws IOException {
        // The request flag is cleared only after a successful start, so repeated layouts do not
        // restart the camera, while a start that throws is retried on the next callback.
        if (mStartRequested && mSurfaceAvailable) {
            mCameraSource.start(mSurfaceView.getHolder());
            mStartRequested = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surface) {
        mSurfaceAvailable = true;
        try {
            startIfReady();
        } catch (SecurityException se) {
            Log.e(TAG, "Do not have permission to start the camera", se);
        } catch (IOException e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surface) {
        // Only marks the surface as gone; the camera is not stopped here, and a later
        // surfaceCreated retries any pending start.
        mSurfaceAvailable = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    /**
     * Any orientation other than portrait, including an undefined one, is treated as landscape.
     */
    @Keep
    private boolean isPortraitMode() {
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        Log.d(TAG, "isPortraitMode returning false by default");
        return false;
    }

    @Override
    @Keep
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // These defaults apply when there is no source yet or it reports no preview size.
        int width = 320;
        int height = 240;
        if (mCameraSource != null) {
            Size size = mCameraSource.getPreviewSize();
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
        }

        if (!isPortraitMode()) {
            int tmp = width;
            //noinspection SuspiciousNameCombination
            width = height;
            height = tmp;
        }

        for (int i = 0; i < getChildCount(); ++i) {
            // Example with left at 0: in portrait a 1280x720 preview and right of 720 give a
            // height of 1280 / 720 * 720 = 1280. In landscape the sizes swap to 720x1280, so right
            // 1280 gives 720.
            getChildAt(i).layout(left, top, right, (int)((float)width / height * right));
        }
        // Without the camera permission the layout still happens, but no start is attempted.
        if (mContext.checkPermission(Manifest.permission.CAMERA, Process.myPid(),
                Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            startIfReady();
        } catch (SecurityException se) {
            Log.e(TAG, "Do not have permission to start the camera", se);
        } catch (IOException e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }
}
