package unnamed;

import androidx.appcompat.widget.SearchView;

import mobi.gartator.widgets.viewGroup.GartatorSearchView;

/**
 * Passes each change of the search text to the search view's listener; submitting does nothing
 * more than the default.
 */
public final class QueryTextListener implements SearchView.OnQueryTextListener {
    public final GartatorSearchView searchView;

    public QueryTextListener(GartatorSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (searchView.searchListener != null) {
            searchView.searchListener.onQueryTextChanged(newText);
        }
        return true;
    }
}
