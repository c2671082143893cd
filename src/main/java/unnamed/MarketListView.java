package unnamed;

import mobi.gartator.ui.base.BaseRefreshFragment;

/**
 * The home market list (the ranking, MarketListPresenter's view) that a watchlist's market-type
 * choice is handed on to (MarketTypeSelectionListener): its marketList, the watchlist beside it,
 * takes the chosen market type.
 */
public abstract class MarketListView extends BaseRefreshFragment implements RankingView {
    public WatchListView marketList;
}
