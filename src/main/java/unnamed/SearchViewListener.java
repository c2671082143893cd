/*
 * Passes each query text change of the wallet search view to the fragment's onSearchQueryChanged.
 * The new text itself is not passed on. Focus and visibility changes are ignored.
 */
package unnamed;

import mobi.gartator.ui.wallet.WalletFragment;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

/**
 * Filters the wallet accounts as the query changes.
 */
public class SearchViewListener implements GartatorSearchView.OnSearchViewListener {
    public final WalletFragment fragment;

    public SearchViewListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onQueryTextChanged(String newText) {
        fragment.onSearchQueryChanged();
    }

    @Override
    public void onSearchVisibilityChanged(boolean show) {
    }
}
