package unnamed;

import android.content.DialogInterface;

import mobi.gartator.ui.main.MainActivity;

/**
 * The notice that this app version is blocked: closing it closes the app.
 */
public final class BlackListDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public BlackListDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
