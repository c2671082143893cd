/*
 * Reacts to focus changes on the search view: gaining focus sets searchFocused and the focused
 * state, and every change goes to any registered listener.
 */
package unnamed;

import android.view.View;

import mobi.gartator.widgets.viewGroup.GartatorSearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final GartatorSearchView searchView;

    public SearchFocusListener(GartatorSearchView gartatorSearchView)
    {
        searchView = gartatorSearchView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus) {
            searchView.searchFocused = true;
            searchView.setFocusedState(true);
        }
        // The listener is read on each change and may be null; losing focus only notifies it and
        // leaves searchFocused as it was.
        GartatorSearchView.OnSearchViewListener listener = searchView.searchListener;
        if (listener != null) {
            listener.onSearchVisibilityChanged(hasFocus);
        }
    }
}
