/*
 * Sends each non-null query typed into the account picker to the fragment's presenter, which does
 * the filtering. Focus and visibility changes are ignored.
 */
package unnamed;

import mobi.gartator.ui.deposit.SelectAccountFragment;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

/**
 * Filters the account picker as the query changes.
 */
public class AccountSearchListener implements GartatorSearchView.OnSearchViewListener {
    public final SelectAccountFragment fragment;

    public AccountSearchListener(SelectAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryTextChanged(String newText) {
        // A null query is dropped here, so filterAccounts never gets null from this listener.
        if (newText != null) {
            fragment.presenter.filterAccounts(newText);
        }
    }

    @Override
    public void onSearchFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onSearchVisibilityChanged(boolean visible) {
    }
}
