package unnamed;

import android.view.View;

import mobi.gartator.widgets.viewGroup.GartatorSearchView;

/**
 * The search view's icon: the magnifier opens the search, the back arrow (shown while searching)
 * closes it; the listener hears the new focus.
 */
public final class SearchIconClickListener implements View.OnClickListener {
    public final GartatorSearchView searchView;

    public SearchIconClickListener(GartatorSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        boolean focus = !searchView.searchFocused;
        searchView.searchFocused = focus;
        searchView.setFocusedState(focus);
        if (searchView.searchListener != null) {
            searchView.searchListener.onSearchFocusChanged(focus);
        }
    }
}
