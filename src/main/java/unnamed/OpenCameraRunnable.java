/*
 * Opens a camera on the handler thread, then posts a wrapper of it to the scanner view's
 * setupCameraPreview on the main looper. The wrapper is null when opening failed.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Opens the camera on the handler thread and hands it to the scanner view on the main thread.
 */
@SuppressWarnings("deprecation")
public final class OpenCameraRunnable implements Runnable {

    public final ScannerHandlerThread handlerThread;
    public final int cameraId;

    public OpenCameraRunnable(ScannerHandlerThread handlerThread, int cameraId) {
        this.handlerThread = handlerThread;
        this.cameraId = cameraId;
    }

    @Override
    public final void run() {
        Camera camera = null;
        try {
            // A cameraId of -1 opens the default camera; any other id opens that camera.
            camera = cameraId == -1 ? Camera.open() : Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final BaseScannerView.CameraWrapper wrapper =
                camera != null ? new BaseScannerView.CameraWrapper(camera, cameraId) : null;
        // Posted so that the view is touched only on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> handlerThread.scannerView.setupCameraPreview(wrapper));
    }
}
