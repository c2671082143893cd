package unnamed;

import mobi.gartator.ui.base.BaseLoggedActivity;

/**
 * Run once the logged-in screen is up: when it starts with no connection, the connection label
 * shows at once instead of waiting for the next connectivity change.
 */
public final class DeferredSessionCheck implements Runnable {
    public final BaseLoggedActivity activity;

    public DeferredSessionCheck(BaseLoggedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.sessionMonitor.isConnected()) {
            activity.showNetworkStatus(false);
        }
    }
}
