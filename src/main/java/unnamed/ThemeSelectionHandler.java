/*
 * Applies a theme picked from the settings list to the themes activity's presenter state.
 */
package unnamed;

import mobi.gartator.ui.setting.application.themes.ThemesActivity;

public final class ThemeSelectionHandler implements SettingsAdapter.ItemClickListener {
    public final ThemesActivity activity;

    @Override
    public final void onItemClick(SettingItem item) {
        int changed;
        ThemesViewState themesViewState = this.activity.presenter;
        // The item must be a SelectableParcelable, else the cast throws. Reselecting the current
        // id, say 2 while 2 is selected, does nothing; picking 3 stores it, selects it and updates
        // the view.
        int id = ((SelectableParcelable) item).id;
        int currentThemeId = themesViewState.selectedThemeId;
        changed = id != currentThemeId ? 1 : 0;
        if (changed != 0) {
            themesViewState.selectedThemeId = id;
            themesViewState.select(id);
            themesViewState.view.showCount(themesViewState.selectedThemeId);
        }
    }

    public ThemeSelectionHandler(ThemesActivity themesActivity) {
        this.activity = themesActivity;
    }
}
