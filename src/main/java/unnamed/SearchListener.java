package unnamed;

import mobi.gartator.widgets.viewGroup.GartatorSearchView;

/**
 * A search field listener that only follows the query: each text change goes to onQueryChanged.
 * Focus and visibility changes need no handling here.
 */
public interface SearchListener extends GartatorSearchView.OnSearchViewListener {
    void onQuerySearch(String query);

    void onQueryChanged(String query);

    @Override
    default void onQueryTextChanged(String newText) {
        onQueryChanged(newText);
    }

    @Override
    default void onSearchFocusChanged(boolean hasFocus) {
    }

    @Override
    default void onSearchVisibilityChanged(boolean show) {
    }
}
