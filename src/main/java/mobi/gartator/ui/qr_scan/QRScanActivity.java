/*
 * Full-screen camera QR scanner screen. onCreate makes the window fullscreen, takes the config and
 * permission helper from the component, binds the views and adds a QrScannerView to the content
 * frame. Each onResume asks for the camera permission. The result comes back through
 * onRequestPermissionsResult to the helper, which calls permissionCallback on a grant. That
 * callback picks a camera and posts an open request to the scanner's handler thread. onPause
 * releases the camera and quits that thread, so every resume has to grant and open again.
 */
package mobi.gartator.ui.qr_scan;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.DaggerFragmentComponent;
import unnamed.BaseScannerView;
import unnamed.OpenCameraRunnable;
import unnamed.PermissionHelper;
import unnamed.QRScanPermissionRequest;
import unnamed.QrScannerView;
import unnamed.ScannerHandlerThread;
import unnamed.ScannerPreview;
import unnamed.AppConfig;

public class QRScanActivity extends BaseLoggedActivity implements QrScannerView.ResultHandler {

    @BindView(R.id.content_frame)
    public ViewGroup contentFrame;

    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    public QrScannerView scannerView;
    public PermissionHelper permissionHelper;

    /**
     * Runs when the camera permission is granted. It makes this activity the receiver of scan
     * results, turns on autofocus, chooses a camera id and opens it off the main thread; it does
     * nothing if no scanner view exists.
     */
    public PermissionHelper.PermissionListener permissionCallback = new PermissionHelper.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            QRScanActivity activity = QRScanActivity.this;
            if (activity.scannerView == null) {
                return;
            }
            activity.scannerView.setResultHandler(activity);
            activity.scannerView.setAutoFocus(true);

            BaseScannerView scannerView = activity.scannerView;
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

            // First back-facing camera, otherwise the last camera checked (or -1 when there is none)
            int cameraId = -1;
            // Example: cameras [front, back] give id 1 and the loop stops early; [front, front]
            // also give 1, the last index checked; zero cameras skip the loop, so -1 is passed on.
            for (int index = 0; index < numberOfCameras; index++) {
                Camera.getCameraInfo(index, cameraInfo);
                cameraId = index;
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
            }
            // Created lazily because onPause quits the thread and nulls it, so each resume after a
            // pause needs a new one.
            if (scannerView.handlerThread == null) {
                scannerView.handlerThread = new ScannerHandlerThread(scannerView);
            }
            ScannerHandlerThread handlerThread = scannerView.handlerThread;
            // The Handler is bound to the scanner thread's looper, so the camera is opened on that
            // thread rather than the UI thread.
            new Handler(handlerThread.getLooper()).post(new OpenCameraRunnable(handlerThread, cameraId));
        }
    };
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // Removes title bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Removes notification bar

        setContentView(R.layout.qr_scan_activity);
        DaggerFragmentComponent component = this.component;
        AppConfig monitor = component.appComponent.getAppConfig();
        // A null config throws NullPointerException with this message instead of being stored in
        // the inherited sessionMonitor.
        Objects.requireNonNull(monitor, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = monitor;
        permissionHelper = component.permissionHelperProvider.get();
        // Binding has to come before the use of headerView and contentFrame below, or both would
        // still be null.
        unbinder = ButterKnife.bind(this);

        headerView.setOnLeftIconClickListener(v -> {
            this.onBackPressed();
        });

        scannerView = new QrScannerView(this);
        contentFrame.addView(scannerView);
    }

    @Override
    public void onDestroy() {
        // unbinder is assigned only after binding in onCreate, so this guard covers a destroy that
        // comes before it is set.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scannerView != null) {
            // Release the camera and stop its handler thread
            if (scannerView.cameraWrapper != null) {
                // The preview is stopped and loses its camera and callback references before the
                // camera is released, so it keeps no handle to a released camera.
                scannerView.preview.stopPreview();
                ScannerPreview preview = scannerView.preview;
                preview.cameraWrapper = null;
                preview.previewCallback = null;
                scannerView.cameraWrapper.camera.release();
                scannerView.cameraWrapper = null;
            }
            HandlerThread handlerThread = scannerView.handlerThread;
            if (handlerThread != null) {
                // Nulling the field after quit lets the next permission grant build a fresh
                // thread.
                handlerThread.quit();
                scannerView.handlerThread = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper reads the grant results and calls permissionCallback when the camera
        // permission is granted.
        permissionHelper.handleRequestResult(requestCode, grantResults, permissionCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked on every resume because onPause gave up the camera and its thread.
        permissionHelper.request(new QRScanPermissionRequest(this), Manifest.permission.CAMERA);
    }
}
