package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mobi.gartator.ui.market.MarketFragment;

/**
 * Pull-to-refresh loads the markets again.
 */
public final class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final MarketFragment fragment;

    public RefreshListener2(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((MarketInteractor) fragment.presenter.interactor).loadMarkets();
    }
}
