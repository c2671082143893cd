package unnamed;

import mobi.gartator.ui.main.MainActivity;

/**
 * Runs once the menu drawer has opened: the keyboard is put away.
 */
public final class PostOpenRunnable implements Runnable {
    public final MainActivity activity;

    public PostOpenRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.hideKeyboard(activity, activity.drawerLayout);
        }
    }
}
