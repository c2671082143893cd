/*
 * Click listener that routes a tap on the application settings header's back icon into the
 * activity's own back handling.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.setting.application.ApplicationSettingActivity;

/** The header's back icon closes the application settings. */
public final class ActivityBackClickListener implements View.OnClickListener {
    public final ApplicationSettingActivity activity;

    public ActivityBackClickListener(ApplicationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegating to onBackPressed makes the header icon do whatever the system back key does
        // for this activity.
        activity.onBackPressed();
    }
}
