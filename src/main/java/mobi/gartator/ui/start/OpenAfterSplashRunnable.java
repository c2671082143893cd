package mobi.gartator.ui.start;

import unnamed.InAppMessage;
import unnamed.IntentNavigator;

/**
 * Leaves the splash for the first screens: Main, the in-app message if any, and Welcome when
 * login is required.
 */
public final class OpenAfterSplashRunnable implements Runnable {

    public final StartActivity activity;
    public final InAppMessage message;
    public final boolean loginRequired;

    public OpenAfterSplashRunnable(StartActivity activity, InAppMessage message, boolean loginRequired) {
        this.activity = activity;
        this.message = message;
        this.loginRequired = loginRequired;
    }

    @Override
    public void run() {
        IntentNavigator.INSTANCE.openTaskStackWithMessage(activity, message, loginRequired);
        activity.finish();
    }
}
