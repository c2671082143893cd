package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import mobi.gartator.ui.main.MainActivity;

/**
 * The update button of the forced-update notice: opens the app's page (the configured URL, else
 * the store).
 */
public final class ForceUpdateListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final String appUrl;

    public ForceUpdateListener(MainActivity activity, String appUrl) {
        this.activity = activity;
        this.appUrl = appUrl;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!FormatUtils.isNullOrEmpty(appUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
        } else {
            IntentNavigator.openPlayStore(activity);
        }
    }
}
