/*
 * Binds the camera in cameraWrapper to this surface. Creating the surface starts the preview, a
 * size or format change restarts it, and destroying the surface stops it. Each start registers
 * previewCallback for one frame only, and requestNextFrame re-registers it while previewing, so
 * frames arrive one at a time.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the camera picture and passes each preview frame to previewCallback.
 */
@SuppressWarnings("deprecation")
public class ScannerPreview extends SurfaceView implements SurfaceHolder.Callback {

    public BaseScannerView.CameraWrapper cameraWrapper;
    public Camera.PreviewCallback previewCallback;
    /**
     * Read only in startPreview, so a change takes effect at the next start.
     */
    public boolean autoFocus = true;
    public boolean previewing;

    public ScannerPreview(Context context, BaseScannerView.CameraWrapper cameraWrapper, Camera.PreviewCallback previewCallback) {
        super(context);
        this.cameraWrapper = cameraWrapper;
        this.previewCallback = previewCallback;
        getHolder().addCallback(this);
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void startPreview() {
        if (cameraWrapper == null || cameraWrapper.camera == null) {
            return;
        }
        try {
            Camera camera = cameraWrapper.camera;
            camera.setPreviewDisplay(getHolder());
            camera.setDisplayOrientation(90);
            camera.setOneShotPreviewCallback(previewCallback);
            camera.startPreview();
            // Set before focus setup, so a failure while changing parameters still leaves
            // previewing true and next-frame requests working.
            previewing = true;
            if (autoFocus) {
                Camera.Parameters parameters = camera.getParameters();
                // Continuous-picture focus is set only when the camera lists it; otherwise the
                // focus mode is left as it is.
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (cameraWrapper == null || cameraWrapper.camera == null) {
            return;
        }
        try {
            // Cleared first, so requestNextFrame stops re-arming the callback even if stopping the
            // camera throws.
            previewing = false;
            cameraWrapper.camera.setOneShotPreviewCallback(null);
            cameraWrapper.camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the next frame after one was looked at without a result.
     */
    public void requestNextFrame() {
        // Ignored after stopPreview, so a late frame handler does not restart delivery on a
        // stopped camera.
        if (previewing && cameraWrapper != null && cameraWrapper.camera != null) {
            cameraWrapper.camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        stopPreview();
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
    }
}
