/*
 * Forwards text typed in the search view to the activity's presenter, which stores it as its query
 * and filters the accounts by it. Focus and visibility changes are ignored.
 */
package unnamed;

import mobi.gartator.ui.selectaccount.manager.SelectAccountActivity;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

public class SelectAccountSearchListener implements GartatorSearchView.OnSearchViewListener {

    public final SelectAccountActivity activity;

    public SelectAccountSearchListener(SelectAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryTextChanged(String newText) {
        CurrencySelectPresenter presenter = activity.presenter;
        // Null text is dropped, so the previous query and filter stay in effect.
        if (newText != null) {
            presenter.query = newText;
            presenter.filterAccounts(newText);
        }
    }

    @Override
    public void onSearchFocusChanged(boolean hasFocus) {
        // empty method implementation
    }

    @Override
    public void onSearchVisibilityChanged(boolean visible) {
        // empty method implementation
    }
}
