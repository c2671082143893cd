/*
 * Pull-to-refresh callback for the markets fragment. It reaches the interactor through the
 * fragment's presenter and asks it to load the markets again.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobi.gartator.ui.market.MarketFragment;

/**
 * Pull-to-refresh loads the markets again.
 */
public final class MarketRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MarketFragment fragment;

    public MarketRefreshListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.interactor.loadMarkets();
    }
}
