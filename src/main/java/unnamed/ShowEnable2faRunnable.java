package unnamed;

import mobi.gartator.ui.main.MainActivity;

/**
 * Shows the prepared notice, unless it is already showing or the activity is closing.
 */
public final class ShowEnable2faRunnable implements Runnable {
    public final MainActivity activity;

    public ShowEnable2faRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            AppUtils.showDialogIfNotAdded(activity.enable2faDialog, activity.getSupportFragmentManager());
        }
    }
}
