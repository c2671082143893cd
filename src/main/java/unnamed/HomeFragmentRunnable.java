package unnamed;

import mobi.gartator.ui.home.HomeFragment;

/**
 * When run, sets the fragment's maxItems to 7.
 */
public final class HomeFragmentRunnable implements Runnable {

    @Override
    public final void run() {
        fragment.maxItems = 7;
    }
    public final HomeFragment fragment;

    public HomeFragmentRunnable(final HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
