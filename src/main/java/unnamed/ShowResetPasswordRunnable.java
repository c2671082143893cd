package unnamed;

import mobi.gartator.ui.main.MainActivity;

/**
 * Shows the prepared notice, unless it is already showing or the activity is closing.
 */
public final class ShowResetPasswordRunnable implements Runnable {
    public final MainActivity activity;

    public ShowResetPasswordRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            AppUtils.showDialogIfNotAdded(activity.resetPasswordDialog, activity.getSupportFragmentManager());
        }
    }
}
