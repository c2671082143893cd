/*
 * Opens a camera on whatever thread runs it, then posts the result to the main thread. Id -1 opens
 * the default camera. Any exception leaves the camera null. The callback is posted in every case,
 * with the camera, possibly null, and the requested id.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public final class CameraOpener implements Runnable {
    public final CameraCallback callback;
    public final int cameraId;

    public CameraOpener(CameraCallback cameraCallback, int cameraId) {
        this.callback = cameraCallback;
        this.cameraId = cameraId;
    }

    @Override
    public final void run() {
        CameraCallback callback = this.callback;
        int id = this.cameraId;
        Camera camera = null;
        try {
            Camera camera2 = id == -1 ? Camera.open() : Camera.open(id);
            camera = camera2;
        } catch (Exception e) {
            // the camera stays null when it cannot be opened
        }
        new Handler(Looper.getMainLooper()).post(new CameraReadyRunnable(callback, camera, id));
    }
}
