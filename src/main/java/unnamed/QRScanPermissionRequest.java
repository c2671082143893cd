package unnamed;

import mobi.gartator.ui.qr_scan.QRScanActivity;

/**
 * Once the camera may be used, the scan screen starts its camera.
 */
public final class QRScanPermissionRequest implements PermissionHelper.PermissionListener {

    public final QRScanActivity activity;

    public QRScanPermissionRequest(QRScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        activity.permissionCallback.onPermissionGranted();
    }
}
