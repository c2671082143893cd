/*
 * Opens a titled web page on click, and which constructor built the listener picks the route. The
 * dialog constructor keeps the caller's title and URL and hands them to
 * WarningDialog.openHelpLink. The activity constructor reads both from string resources and opens
 * them with IntentNavigator.openInAppBrowser.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.warning.WarningDialog;

/**
 * "Learn more": a warning's link opens its page; on a screen without one, the help center opens.
 */
public final class LearnMoreClickListener implements View.OnClickListener {
    public final WarningDialog dialog;
    public final Activity activity;
    public final String title;
    public final String url;

    public LearnMoreClickListener(WarningDialog dialog, String title, String url) {
        this.dialog = dialog;
        this.activity = null;
        this.title = title;
        this.url = url;
    }

    public LearnMoreClickListener(Activity activity) {
        this.dialog = null;
        this.activity = activity;
        this.title = activity.getString(R.string.menu_row_support);
        this.url = activity.getString(R.string.help_center_webpage);
    }

    @Override
    public void onClick(View view) {
        // Each constructor sets exactly one of dialog and activity, so a null dialog means an
        // activity was given.
        if (dialog != null) {
            WarningDialog.openHelpLink(dialog, title, url);
        } else {
            IntentNavigator.openInAppBrowser(activity, title, url);
        }
    }
}
