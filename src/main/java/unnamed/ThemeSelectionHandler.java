package unnamed;

import mobi.gartator.ui.setting.application.themes.ThemesActivity;

public final class ThemeSelectionHandler implements ItemClickListener {
    public final ThemesActivity activity;

    @Override
    public final void onItemClick(ParcelableItem2 item) {
        int changed;
        ThemesViewState themesViewState = this.activity.view;
        // Items must be SelectableParcelable; any other type throws ClassCastException.
        int id = ((SelectableParcelable) item).id;
        int currentThemeId = themesViewState.themeId;
        changed = id != currentThemeId ? 1 : 0;
        // Reselecting the current theme does nothing, so the adapter and count are not refreshed.
        if (changed != 0) {
            // State is updated first because showCount reads themeId back from it.
            themesViewState.themeId = id;
            ((ThemeListModel) ((TypedDelegatingAdapter) themesViewState.presenterHolder).viewHolder).adapter.select(id);
            ((ThemesContentView) themesViewState.view).showCount(themesViewState.themeId);
        }
    }

    public ThemeSelectionHandler(ThemesActivity themesActivity) {
        this.activity = themesActivity;
    }
}
