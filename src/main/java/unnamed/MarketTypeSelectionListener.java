/*
 * Handles a choice in MarketTypeDialog: it stores the chosen position as the watch list
 * presenter's market type, refreshes, pushes the type to the watch list view and the market list,
 * then closes the dialog.
 */
package unnamed;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.home.watchlist.WatchListFragment;
import mobi.gartator.ui.market.markettype.MarketTypeDialog;

public final class MarketTypeSelectionListener implements MarketTypeDialog.MarketTypeListener {
    public final WatchListFragment watchListFragment;

    public MarketTypeSelectionListener(WatchListFragment watchListFragment) {
        this.watchListFragment = watchListFragment;
    }

    @Override // mobi.gartator.ui.market.markettype.MarketTypeDialog.MarketTypeListener
    public void onMarketTypeSelected(int position) {
        WatchListFragment fragment = this.watchListFragment;
        TickerPresenter presenter = fragment.presenter;
        // The type is stored before refresh(false), so the refresh and the read below both see the
        // new position.
        presenter.marketType = position;
        presenter.refresh(false);
        presenter.view.setMarketType(position);
        BasePresenter marketListPresenter = (MarketListPresenter) presenter.marketListPresenter;
        int marketType = presenter.marketType;
        ((MarketListView) marketListPresenter.view).marketList.setMarketType(marketType);
        fragment.marketTypeDialog.dismiss();
    }
}
