/*
 * When the dialog is dismissed, starts MainActivity from the fragment's activity. The intent
 * carries a fragment_type extra of 3 and the fragment's current market type.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import mobi.gartator.ui.dashboard.DashboardFragment;
import mobi.gartator.ui.main.MainActivity;

public final class DashboardDismissListener implements DialogInterface.OnDismissListener {
    public final DashboardFragment fragment;

    public DashboardDismissListener(final DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        final Activity activity = fragment.getActivity();
        // Read at dismissal time, so the extra carries the fragment's latest market type.
        final int marketType = fragment.marketType;
        final Uri playStoreUrl = IntentNavigator.playStoreUrl;
        final Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("fragment_type", 3);
        intent.putExtra("market_type_key", marketType);
        activity.startActivity(intent);
    }
}
