package unnamed;

import android.content.DialogInterface;

import mobi.gartator.ui.main.MainActivity;

/**
 * The cancel button of an optional security notice: the prompt is skipped for now, and the
 * account check shows it again next time.
 */
public final class ResetPasswordCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public ResetPasswordCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
