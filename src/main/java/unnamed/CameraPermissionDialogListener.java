package unnamed;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add.AddCryptoAddressActivity;

/**
 * "Allow" on the camera notice asks for the camera permission again (request 124, handled by the
 * activity's permission callbacks).
 */
public final class CameraPermissionDialogListener implements ConfirmDialog.PositiveCallback {
    public final AddCryptoAddressActivity activity;

    public CameraPermissionDialogListener(AddCryptoAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 124);
    }
}
