package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A camera preview inside a FrameLayout. The camera is opened on handlerThread
 * (OpenCameraRunnable) and handed back through setupCameraPreview on the main thread.
 */
@SuppressWarnings("deprecation")
public abstract class BaseScannerView extends FrameLayout implements Camera.PreviewCallback {

    public ScannerHandlerThread handlerThread;
    public CameraWrapper cameraWrapper;
    public ScannerPreview preview;
    public boolean autoFocus = true;

    public BaseScannerView(Context context) {
        super(context);
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        if (preview != null) {
            preview.setAutoFocus(autoFocus);
        }
    }

    /**
     * Called on the main thread with the opened camera (or a null wrapper when none could be
     * opened).
     */
    public void setupCameraPreview(CameraWrapper wrapper) {
        cameraWrapper = wrapper;
        if (wrapper == null || wrapper.camera == null) {
            return;
        }
        removeAllViews();
        preview = new ScannerPreview(getContext(), wrapper, this);
        preview.setAutoFocus(autoFocus);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * An opened camera and its id.
     */
    public static class CameraWrapper {
        public final Camera camera;
        public final int cameraId;

        public CameraWrapper(Camera camera, int cameraId) {
            this.camera = camera;
            this.cameraId = cameraId;
        }
    }
}
