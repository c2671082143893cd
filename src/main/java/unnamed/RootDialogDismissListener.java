package unnamed;

import android.content.DialogInterface;

import mobi.gartator.ui.start.StartActivity;

/**
 * After the rooted-device warning, the start goes on as usual.
 */
public final class RootDialogDismissListener implements DialogInterface.OnDismissListener {

    public final StartActivity activity;

    public RootDialogDismissListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.presenter.getUserProfile();
    }
}
