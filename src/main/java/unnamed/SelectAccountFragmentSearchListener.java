/*
 * Forwards each query text from the search view, as given, to filterAccounts on the fragment's
 * presenter.
 */
package unnamed;

import mobi.gartator.ui.deposit.SelectAccountFragment;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

/**
 * Every query text change re-filters the accounts. Visibility and focus changes are ignored.
 */
public class SelectAccountFragmentSearchListener implements GartatorSearchView.OnSearchViewListener {
    public final SelectAccountFragment fragment;

    public SelectAccountFragmentSearchListener(SelectAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchVisibilityChanged(boolean value) {

    }

    @Override
    public void onQueryTextChanged(String query) {
        // The presenter is read at each change, so the fragment's presenter must be set before the
        // first query arrives.
        this.fragment.presenter.filterAccounts(query);
    }

    @Override
    public void onSearchFocusChanged(boolean hasFocus) {

    }
}
