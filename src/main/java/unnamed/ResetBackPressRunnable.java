package unnamed;

import mobi.gartator.ui.main.MainActivity;

/**
 * Runs two seconds after a first Back: the next Back counts as a first one again.
 */
public final class ResetBackPressRunnable implements Runnable {
    public final MainActivity activity;

    public ResetBackPressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }
}
