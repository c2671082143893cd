package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

/** Theme selection: the theme rows and the selected theme id. */
public class ThemesViewState extends BasePresenter<SettingsListView, ThemesInteractor> implements TypedAdapterView {
    public int selectedThemeId = -1;
    public List<SettingItem> themeItems = new ArrayList<>();

    public ThemesViewState(Context context, ThemesInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    /** Marks the row of the given theme id as the selected one. */
    public void select(int id) {
        for (SettingItem item : themeItems) {
            if (item instanceof SelectableParcelable) {
                ((SelectableParcelable) item).enabled = item.id == id;
            }
        }
    }

    /** The stored theme id has been loaded. */
    @Override
    public void showValue(Integer value) {
        selectedThemeId = value;
        select(value);
        if (view != null) {
            view.showItems(themeItems);
        }
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }
}
