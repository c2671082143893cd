/*
 * Tab listener for the markets fragment. A selected tab's position indexes the fragment's currency
 * tab list, and that currency becomes the presenter's filter before currencies load again.
 * Unselect and reselect do nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import mobi.gartator.ui.market.MarketFragment;

/**
 * Picking a currency tab filters the market list by that currency.
 */
public final class MarketTabListener implements TabLayout.OnTabSelectedListener {
    public final MarketFragment fragment;

    public MarketTabListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Without this range check, a position with no matching currency, such as 3 when there are
        // three tabs, would make get throw IndexOutOfBoundsException.
        if (position >= 0 && position < fragment.getCurrencyTabs().size()) {
            MarketFilterPresenter presenter = fragment.presenter;
            // The filter is assigned before loadCurrencies runs.
            presenter.currentFilter = fragment.getCurrencyTabs().get(position);
            presenter.loadCurrencies();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
