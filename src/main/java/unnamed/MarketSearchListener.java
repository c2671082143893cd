package unnamed;

import mobi.gartator.ui.market.MarketFragment;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

/**
 * The markets list's search box: focusing it enters search mode (the filter tabs and pull to
 * refresh go away), each change of the text searches the loaded markets, and closing it leaves
 * search mode.
 */
public final class MarketSearchListener implements GartatorSearchView.OnSearchViewListener {
    public final MarketFragment fragment;

    public MarketSearchListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchFocusChanged(boolean hasFocus) {
        if (hasFocus && !fragment.presenter.searching) {
            MarketFragment.startSearchMode(fragment);
        }
    }

    @Override
    public void onQueryTextChanged(String newText) {
        if (fragment.presenter.searching) {
            fragment.presenter.search(newText == null ? "" : newText);
        }
    }

    @Override
    public void onSearchVisibilityChanged(boolean show) {
        if (show) {
            if (!fragment.presenter.searching) {
                MarketFragment.startSearchMode(fragment);
            }
        } else if (fragment.presenter.searching) {
            fragment.endSearchMode();
        }
    }
}
