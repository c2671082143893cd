package unnamed;

import android.app.Activity;

import mobi.gartator.ui.main.MainActivity;
import mobi.gartator.ui.main.menu.MainMenuFragment;

/**
 * Runs once the opened screen is up: the menu drawer closes behind it.
 */
public final class ChatOpenRunnable implements Runnable {
    public final MainMenuFragment fragment;

    public ChatOpenRunnable(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity instanceof MainActivity && !activity.isFinishing()) {
            ((MainActivity) activity).closeDrawer();
        }
    }
}
