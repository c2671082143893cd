package unnamed;

import android.view.View;

import mobi.gartator.ui.setting.application.themes.ThemesActivity;

/** The header's back icon leaves the themes screen with the selected theme as its result. */
public final class ThemesBackClickListener implements View.OnClickListener {
    public final ThemesActivity activity;

    public ThemesBackClickListener(ThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
