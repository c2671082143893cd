package unnamed;

import mobi.gartator.ui.home.HomeFragment;

/**
 * When run, resets the fragment's developer-option click countdown to 7.
 */
public final class HomeFragmentRunnable implements Runnable {

    @Override
    public final void run() {
        fragment.developerClicksLeft = 7;
    }
    public final HomeFragment fragment;

    public HomeFragmentRunnable(final HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
