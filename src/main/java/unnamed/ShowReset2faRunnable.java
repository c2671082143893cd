package unnamed;

import mobi.gartator.ui.main.MainActivity;

/**
 * Shows the prepared notice, unless it is already showing or the activity is closing.
 */
public final class ShowReset2faRunnable implements Runnable {
    public final MainActivity activity;

    public ShowReset2faRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            AppUtils.showDialogIfNotAdded(activity.reset2faDialog, activity.getSupportFragmentManager());
        }
    }
}
